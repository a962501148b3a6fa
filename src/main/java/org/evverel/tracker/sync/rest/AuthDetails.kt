package org.evverel.tracker.sync.rest

import android.content.SharedPreferences

/**
 * The signed-in user's tokens, kept in shared preferences: the Google ID token, and the
 * authentication token the server gives in exchange for it.
 */
class AuthDetails(private val preferences: SharedPreferences) {
    /**
     * Null until a sign-in stores one. Setting null removes the key. apply() writes in the
     * background, but the getter sees the new value at once.
     */
    var googleIdToken: String?
        get() = preferences.getString(GOOGLE_ID_TOKEN, null)
        set(value) = preferences.edit().putString(GOOGLE_ID_TOKEN, value).apply()

    var authenticationToken: String?
        get() = preferences.getString(AUTHENTICATION_TOKEN, null)
        set(value) = preferences.edit().putString(AUTHENTICATION_TOKEN, value).apply()

    companion object {
        private const val GOOGLE_ID_TOKEN = "google_id_token"
        private const val AUTHENTICATION_TOKEN = "authentication_token"
    }
}
