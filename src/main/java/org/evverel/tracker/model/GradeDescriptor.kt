/*
 * Gives the description of one mark for one skill, with fields filled from the named JSON keys.
 */
package org.evverel.tracker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GradeDescriptor(
        @Expose @SerializedName("mark") var mark: Int,
        @Expose @SerializedName("grade_description") var gradeDescription: String,
        @Expose @SerializedName("skill_id") var skillId: Long)
