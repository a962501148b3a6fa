/*
 * Carries a list of organizations under the JSON key "organizations", starting as an empty list
 * when nothing is set.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Organization

class OrganizationsWrapper : ResourceWrapper() {
    @Expose @SerializedName("organizations")
    var organizations: List<Organization> = emptyList()
}
