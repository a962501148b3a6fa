/*
 * Holds one deleted lesson's id, a string like Grade's lessonId.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeletedLesson(
        @Expose @SerializedName("deleted_lesson_id") var deletedLessonId: String)
