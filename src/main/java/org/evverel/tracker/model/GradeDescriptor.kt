package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted

data class GradeDescriptor(
        @Persisted @JsonKey("mark") var mark: Int,
        @Persisted @JsonKey("grade_description") var gradeDescription: String,
        @Persisted @JsonKey("skill_id") var skillId: Long)
