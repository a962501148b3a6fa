/*
 * Carries one nullable token string under the JSON key "authentication_token"; @JvmOverloads adds
 * a no-argument constructor for Java callers.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthenticationToken @JvmOverloads constructor(
    @Expose @SerializedName("authentication_token")
    var authenticationToken: String? = null
)
