// Stand-in for Google sign-in, a sign-in service that is not rebuilt here: it gives an ID token for
// the local test account named by the system property "evverel.google.account", and none while
// that property is unset (no account signed in). The server stand-in accepts these tokens.
package signin

import android.content.Context

object GoogleSignIn {
    const val ACCOUNT_PROPERTY = "evverel.google.account"
    const val TOKEN_PREFIX = "test-id-token:"

    /**
     * Unlike Google's signed ID tokens, this gives the prefix plus the property's account name,
     * unsigned.
     */
    @Suppress("UNUSED_PARAMETER")
    fun idToken(context: Context): String? = System.getProperty(ACCOUNT_PROPERTY)?.let { TOKEN_PREFIX + it }
}
