package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.evverel.tracker.model.SyncTime

/** Base of the server's replies: "meta" holds the timestamp to send with the next download. */
open class ResourceWrapper {
    /**
     * This is null when a reply carries no meta, so readers must check it.
     */
    @Expose @SerializedName("meta")
    var syncTime: SyncTime? = null
}
