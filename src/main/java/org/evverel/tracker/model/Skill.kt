package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted

/**
 * JSON_DESCRIPTION maps to "skill_description", not "description", so the JSON key differs from
 * the property name.
 */
data class Skill(
        @Persisted @JsonKey("id") var id: Long,
        @Persisted @JsonKey(JSON_SKILL_NAME) var skillName: String,
        @Persisted @JsonKey(JSON_DESCRIPTION) var description: String,
        @Persisted @JsonKey(JSON_ORGANIZATION_ID) var organizationId: Long) {
    companion object {
        const val TABLE = "skills"
        const val JSON_SKILL_NAME = "skill_name"
        const val JSON_DESCRIPTION = "skill_description"
        const val JSON_ORGANIZATION_ID = "organization_id"

    }
}
