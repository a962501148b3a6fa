/*
 * Holds a chapter's id and name, with an organization id that may be null.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Chapter(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName("chapter_name") var chapterName: String,
        @Expose @SerializedName("organization_id") var organizationId: Long? = null)
