/*
 * Carries a list of grade descriptors under the JSON key "grade_descriptors"; the Kotlin property
 * name differs from that snake_case key.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.GradeDescriptor

class GradeDescriptorsWrapper : ResourceWrapper() {
    @Expose @SerializedName("grade_descriptors")
    var gradeDescriptors: List<GradeDescriptor> = emptyList()
}
