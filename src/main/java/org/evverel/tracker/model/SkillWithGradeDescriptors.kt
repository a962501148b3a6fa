package org.evverel.tracker.model

/**
 * Pairs a skill with grade descriptors, which stay empty until assigned.
 */
data class SkillWithGradeDescriptors(var skill: Skill) {
    var gradeDescriptors: List<GradeDescriptor> = emptyList()
}
