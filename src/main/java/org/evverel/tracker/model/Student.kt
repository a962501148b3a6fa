package org.evverel.tracker.model

import v1.JsonKey
import v1.Persisted
import java.util.Date

data class Student(
        @Persisted @JsonKey("id") var id: Long,
        @Persisted @JsonKey("first_name") var firstName: String,
        @Persisted @JsonKey("last_name") var lastName: String,
        @Persisted @JsonKey("dob") var dob: Date,
        @Persisted @JsonKey("estimated_dob") var estimatedDob: Boolean = false,
        @Persisted @JsonKey("gender") var gender: String,
        @Persisted @JsonKey("quartier") var quartier: String? = null,
        @Persisted @JsonKey("health_insurance") var healthInsurance: String? = null,
        @Persisted @JsonKey("health_issues") var healthIssues: String? = null,
        @Persisted @JsonKey("hiv_tested") var hivTested: Boolean = false,
        @Persisted @JsonKey("name_of_school") var nameOfSchool: String? = null,
        @Persisted @JsonKey("school_level_completed") var schoolLevelCompleted: String? = null,
        @Persisted @JsonKey("year_of_dropout") var yearOfDropout: Int? = null,
        @Persisted @JsonKey("reason_for_leaving") var reasonForLeaving: String? = null,
        @Persisted @JsonKey("notes") var notes: String? = null,
        @Persisted @JsonKey("guardian_name") var guardianName: String? = null,
        @Persisted @JsonKey("guardian_occupation") var guardianOccupation: String? = null,
        @Persisted @JsonKey("guardian_contact") var guardianContact: String? = null,
        @Persisted @JsonKey("family_members") var familyMembers: String? = null,
        @Persisted @JsonKey("deleted_at") var deletedAt: Date? = null,
        @Persisted @JsonKey("nickname") var nickname: String? = null)
