/*
 * Models a sign-in outcome: a token on success, an error message on failure.
 */
package org.evverel.tracker

sealed class SignInResult {
    data class SuccessfulSignIn(val token: String): SignInResult()
    data class FailedSignIn(val errorMessage: String): SignInResult()
}
