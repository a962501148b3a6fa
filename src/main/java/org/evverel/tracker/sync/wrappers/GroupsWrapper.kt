/*
 * Carries a list of groups under the JSON key "groups", starting as an empty list when nothing is
 * set.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.Group

class GroupsWrapper : ResourceWrapper() {
    @Expose @SerializedName("groups")
    var groups: List<Group> = emptyList()
}
