/*
 * Carries a list of chapters under the JSON key "chapters", starting as an empty list until one is
 * assigned.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Chapter

class ChaptersWrapper : ResourceWrapper() {
    @Expose @SerializedName("chapters")
    var chapters: List<Chapter> = emptyList()
}
