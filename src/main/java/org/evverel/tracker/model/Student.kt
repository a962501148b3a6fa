/*
 * Holds one student's record in the shape the server's JSON uses: every property is marked @Expose
 * and carries a @SerializedName with its snake_case key, so Gson maps it both ways even when built
 * to skip fields without @Expose.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, firstName, lastName, dob and gender lack defaults and must be passed to the
 * constructor; the optional texts, yearOfDropout and deletedAt default to null and the two Boolean
 * flags to false. The id's key is shared through Constants.JSON_ID.
 */
data class Student(
        @Expose @SerializedName(Constants.JSON_ID) var id: Long,
        @Expose @SerializedName("first_name") var firstName: String,
        @Expose @SerializedName("last_name") var lastName: String,
        @Expose @SerializedName("dob") var dob: Date,
        @Expose @SerializedName("estimated_dob") var estimatedDob: Boolean = false,
        @Expose @SerializedName("gender") var gender: String,
        @Expose @SerializedName("quartier") var quartier: String? = null,
        @Expose @SerializedName("health_insurance") var healthInsurance: String? = null,
        @Expose @SerializedName("health_issues") var healthIssues: String? = null,
        @Expose @SerializedName("hiv_tested") var hivTested: Boolean = false,
        @Expose @SerializedName("name_of_school") var nameOfSchool: String? = null,
        @Expose @SerializedName("school_level_completed") var schoolLevelCompleted: String? = null,
        @Expose @SerializedName("year_of_dropout") var yearOfDropout: Int? = null,
        @Expose @SerializedName("reason_for_leaving") var reasonForLeaving: String? = null,
        @Expose @SerializedName("notes") var notes: String? = null,
        @Expose @SerializedName("guardian_name") var guardianName: String? = null,
        @Expose @SerializedName("guardian_occupation") var guardianOccupation: String? = null,
        @Expose @SerializedName("guardian_contact") var guardianContact: String? = null,
        @Expose @SerializedName("family_members") var familyMembers: String? = null,
        @Expose @SerializedName("deleted_at") var deletedAt: Date? = null,
        @Expose @SerializedName("nickname") var nickname: String? = null)
