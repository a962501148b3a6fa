package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted
import org.joda.time.LocalDate
import java.util.Date
import java.util.UUID

data class Lesson(
        @Persisted @JsonKey("id") var id: String = UUID.randomUUID().toString(),
        var updatedStatus: Int = 0,
        @Persisted @JsonKey(Lesson.JSON_DATE) var date: LocalDate,
        @Persisted @JsonKey(Lesson.JSON_GROUP_ID) var groupId: Long,
        @Persisted @JsonKey(Lesson.JSON_SUBJECT_ID) var subjectId: Long,
        @Persisted @JsonKey("deleted_at") var deletedAt: Date? = null) {
    companion object {
        const val TABLE = "lessons"
        const val JSON_DATE = "date"
        const val JSON_GROUP_ID = "group_id"
        const val JSON_SUBJECT_ID = "subject_id"
    }
}
