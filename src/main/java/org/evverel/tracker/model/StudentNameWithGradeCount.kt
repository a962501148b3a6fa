/*
 * Pairs a student's id, full name and nickname with a grade count.
 */
package org.evverel.tracker.model

data class StudentNameWithGradeCount(
        var id: Long,
        var fullName: String,
        var nickname: String?,
        var gradeCount: Long)
