package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted
import java.util.Date

/**
 * A grade made on this device starts as CREATED, so the next sync uploads it; grades read from the
 * server are UNCHANGED.
 */
data class Grade(
        var updatedStatus: Int = ConstantsKt.CREATED,
        @Persisted @JsonKey("student_id") var studentId: Long,
        @Persisted @JsonKey("lesson_id") var lessonId: String,
        @Persisted @JsonKey("skill_id") var skillId: Long,
        @Persisted @JsonKey("mark") var mark: Int? = null,
        @Persisted @JsonKey("deleted_at") var deletedAt: Date? = null)
