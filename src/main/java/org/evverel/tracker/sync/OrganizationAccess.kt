package org.evverel.tracker.sync

/**
 * Indicates whether the user gained or lost access to organizations since the last sync
 *
 * No matter how many organizations the user gained access to, we use the same strategy:
 *   If at least one organization was gained, we update from scratch (reset of sync times)
 *
 */
enum class OrganizationAccess {
    /**
     * Transitions only accumulate: once gained, or both lost and gained, the state never returns
     * to a delta sync.
     */
    UNCHANGED {
        override fun lostAccess() = LOST_ACCESS_TO_SOME_ORGANIZATION
        override fun gainedAccess() = GAINED_ACCESS_TO_SOME_ORGANIZATION
        override fun getTimestampToUse(lastSyncTime: String) = lastSyncTime
    },
    /**
     * Losing access alone keeps the delta timestamp.
     */
    LOST_ACCESS_TO_SOME_ORGANIZATION {
        override fun lostAccess() = this
        override fun gainedAccess() = LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS
        override fun getTimestampToUse(lastSyncTime: String) = lastSyncTime
    },
    GAINED_ACCESS_TO_SOME_ORGANIZATION {
        override fun lostAccess() = LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS
        override fun gainedAccess() = this
        // A null timestamp asks the server for everything, since data from a newly visible
        // organization may predate the last sync.
        override fun getTimestampToUse(lastSyncTime: String) = null
    },
    LOST_AND_GAINED_ACCESS_TO_SOME_ORGANIZATIONS {
        override fun lostAccess() = this
        override fun gainedAccess() = this
        override fun getTimestampToUse(lastSyncTime: String) = null
    };

    abstract fun lostAccess(): OrganizationAccess
    abstract fun gainedAccess(): OrganizationAccess

    /**
     * When access was gained, the sync update needs to be done from scratch instead of from delta
     * Time-stamp to use will be determined by this method
     * Note: Timestamps are exchanged between the client and server as strings
     */
    abstract fun getTimestampToUse(lastSyncTime: String): String?
}
