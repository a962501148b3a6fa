/*
 * Carries a list of subjects under the JSON key "subjects", starting as an empty list until one is
 * assigned.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Subject

class SubjectsWrapper : ResourceWrapper() {
    @Expose @SerializedName("subjects")
    var subjects: List<Subject> = emptyList()
}
