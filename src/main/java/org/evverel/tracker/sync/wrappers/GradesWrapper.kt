/*
 * Carries a list of grades under the JSON key "grades", starting as an empty list until one is
 * assigned.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Grade

class GradesWrapper : ResourceWrapper() {
    @Expose @SerializedName("grades")
    var grades: List<Grade> = emptyList()

}
