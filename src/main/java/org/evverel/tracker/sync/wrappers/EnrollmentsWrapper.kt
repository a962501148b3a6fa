/*
 * Carries a list of enrollments under the JSON key "enrollments", starting as an empty list when
 * nothing is set.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Enrollment

class EnrollmentsWrapper : ResourceWrapper() {

    @Expose @SerializedName("enrollments")
    var enrollments: List<Enrollment> = emptyList()
}
