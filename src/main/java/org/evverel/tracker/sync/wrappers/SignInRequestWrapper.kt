/*
 * Carries one nullable ID token under the JSON key "id_token"; @JvmOverloads adds a no-argument
 * constructor.
 */
package org.evverel.tracker.sync.wrappers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SignInRequestWrapper @JvmOverloads constructor(
    @Expose @SerializedName("id_token")
    var idToken: String? = null
)
