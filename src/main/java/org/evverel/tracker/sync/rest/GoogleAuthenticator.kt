package org.evverel.tracker.sync.rest

import android.content.Context
import signin.GoogleSignIn

/** Signs in with the Google account on the device and keeps its ID token for the server sign-in. */
class GoogleAuthenticator(private val authDetails: AuthDetails) : Authenticator {
    override suspend fun signInIfNeeded(context: Context): AuthDetails? {
        // When no token is available this returns null and leaves the stored token as it was.
        authDetails.googleIdToken = GoogleSignIn.idToken(context) ?: return null
        return authDetails
    }
}
