package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted

data class DeletedLesson(
        @Persisted @JsonKey("deleted_lesson_id") var deletedLessonId: String)
