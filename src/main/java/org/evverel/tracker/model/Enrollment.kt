/*
 * Links a student to a group from activeSince onward, with an inactiveSince that may be null. Gson
 * fills the LocalDate fields only through an adapter registered for Joda types, while Date has a
 * built-in one.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import java.util.Date

data class Enrollment(
        @Expose @SerializedName(Constants.JSON_ID) var id: String,
        @Expose @SerializedName("active_since") var activeSince: LocalDate,
        @Expose @SerializedName("inactive_since") var inactiveSince: LocalDate? = null,
        @Expose @SerializedName("created_at") var createdAt: Date,
        @Expose @SerializedName("updated_at") var updatedAt: Date,
        @Expose @SerializedName("group_id") var groupId: Long,
        @Expose @SerializedName("student_id") var studentId: Long)
