package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A grade made on this device starts as CREATED, so the next sync uploads it; grades read from the
 * server are UNCHANGED.
 */
data class Grade(
        var updatedStatus: Int = Constants.CREATED,
        @Expose @SerializedName("student_id") var studentId: Long,
        @Expose @SerializedName("lesson_id") var lessonId: String,
        @Expose @SerializedName("skill_id") var skillId: Long,
        @Expose @SerializedName("mark") var mark: Int? = null,
        @Expose @SerializedName("deleted_at") var deletedAt: Date? = null)
