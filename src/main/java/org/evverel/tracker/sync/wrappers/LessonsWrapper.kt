/*
 * Carries a list of lessons under the JSON key "lessons", starting as an empty list until one is
 * assigned.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Lesson

class LessonsWrapper : ResourceWrapper() {
    @Expose @SerializedName("lessons")
    var lessons: List<Lesson> = emptyList()
}
