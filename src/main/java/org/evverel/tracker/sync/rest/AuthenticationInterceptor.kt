/*
 * The token is read from preferences on each request, so a newly stored token applies to the very
 * next call.
 */
package org.evverel.tracker.sync.rest

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the stored authentication token to each API request. */
class AuthenticationInterceptor(private val authDetails: AuthDetails) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no token stored, the request is sent unchanged.
        val token = authDetails.authenticationToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
