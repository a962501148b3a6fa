package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted

data class Assignment(
        @Persisted @JsonKey("id") var id: Long,
        @Persisted @JsonKey("subject_id") var subjectId: Long,
        @Persisted @JsonKey("skill_id") var skillId: Long)
