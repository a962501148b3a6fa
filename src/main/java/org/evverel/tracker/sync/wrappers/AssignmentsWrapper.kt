/*
 * Carries a list of assignments under the JSON key "assignments", starting as an empty list when
 * nothing is set.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Assignment

class AssignmentsWrapper : ResourceWrapper() {
    @Expose @SerializedName("assignments")
    var assignments: List<Assignment> = emptyList()

}
