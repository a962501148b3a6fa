/*
 * Links a subject to a skill by id; Gson maps each field to its serialized JSON key.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Assignment(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName("subject_id") var subjectId: Long,
        @Expose @SerializedName("skill_id") var skillId: Long)
