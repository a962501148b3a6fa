package org.evverel.tracker.sync.rest

import android.content.Context

/**
 * Returning AuthDetails lets the caller read the tokens just stored.
 */
interface Authenticator {
    /** Signs the user in unless already signed in; null when there is no signed-in account. */
    suspend fun signInIfNeeded(context: Context): AuthDetails?
}
