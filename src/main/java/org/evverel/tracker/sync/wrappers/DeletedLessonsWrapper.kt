/*
 * Carries a list of deleted lessons under the JSON key "deleted_lessons"; the list is empty until
 * something replaces it.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.DeletedLesson

class DeletedLessonsWrapper : ResourceWrapper() {
    @Expose @SerializedName("deleted_lessons")
    var deletedLessons: List<DeletedLesson> = emptyList()

}
