package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted
import org.joda.time.LocalDate
import java.util.Date

data class Enrollment(
        @Persisted @JsonKey("id") var id: String,
        @Persisted @JsonKey("active_since") var activeSince: LocalDate,
        @Persisted @JsonKey("inactive_since") var inactiveSince: LocalDate? = null,
        @Persisted @JsonKey("created_at") var createdAt: Date,
        @Persisted @JsonKey("updated_at") var updatedAt: Date,
        @Persisted @JsonKey("group_id") var groupId: Long,
        @Persisted @JsonKey("student_id") var studentId: Long)
