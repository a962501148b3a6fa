/*
 * Models a skill tied to an organization by organizationId; the JSON key for description is
 * skill_description, not description.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Skill(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName(JSON_SKILL_NAME) var skillName: String,
        @Expose @SerializedName(JSON_DESCRIPTION) var description: String,
        @Expose @SerializedName(JSON_ORGANIZATION_ID) var organizationId: Long) {
    companion object {
        const val TABLE = "skills"
        const val JSON_SKILL_NAME = "skill_name"
        const val JSON_DESCRIPTION = "skill_description"
        const val JSON_ORGANIZATION_ID = "organization_id"

    }
}
