/*
 * Models a lesson whose id defaults to a random UUID string, so each new Lesson has a unique id at
 * construction without being given one.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import java.util.Date
import java.util.UUID

data class Lesson(
        @Expose @SerializedName(Constants.JSON_ID) var id: String = UUID.randomUUID().toString(),
        var updatedStatus: Int = Constants.UNCHANGED,
        @Expose @SerializedName(Lesson.JSON_DATE) var date: LocalDate,
        @Expose @SerializedName(Lesson.JSON_GROUP_ID) var groupId: Long,
        @Expose @SerializedName(Lesson.JSON_SUBJECT_ID) var subjectId: Long,
        @Expose @SerializedName("deleted_at") var deletedAt: Date? = null) {
    /**
     * The JSON_ constants double as the serialized names of the annotated fields.
     */
    companion object {
        const val TABLE = "lessons"
        const val JSON_DATE = "date"
        const val JSON_GROUP_ID = "group_id"
        const val JSON_SUBJECT_ID = "subject_id"
    }
}
