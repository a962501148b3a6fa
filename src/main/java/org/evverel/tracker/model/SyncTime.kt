package org.evverel.tracker.model

import androidx.annotation.IntDef
import androidx.annotation.StringDef

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import com.google.gson.annotations.Expose

/**
 * Defines a time at which we have checked in with the REST API and the status of that sync.
 * It is used when calling the REST APIs to update only what has changed since last time.
 */
data class SyncTime(
        var entity: String,
        @Expose
        var timestamp: String,
        @SyncStatusCode var syncStatus: Int,
        var syncMessage: String) {

    /**
     * Source-only marker for lint: the strings passed as an entity must be one of the listed
     * names. It is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(CORE_AUTHENTICATION, ORGANIZATIONS, ACCESS_CHECK, DELETED_LESSONS, LESSON_UPLOAD,
            GRADE_UPLOAD, GRADE_DELETION, CHAPTERS, GROUPS, STUDENTS, ENROLLMENTS, SUBJECTS,
            SKILLS, ASSIGNMENTS, LESSONS, GRADES, GRADE_DESCRIPTORS)
    annotation class EntityName

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(SYNC_STATUS_PENDING, SYNC_STATUS_SUCCESS, SYNC_STATUS_FAILURE, SYNC_STATUS_IN_PROGRESS)
    annotation class SyncStatusCode

    companion object {
        const val TABLE = "sync_time"

        /**
         * Status codes are distinct negative values that lint checks through SyncStatusCode. Any
         * new status must also be added to the IntDef above.
         */
        const val SYNC_STATUS_PENDING     = -5000
        const val SYNC_STATUS_IN_PROGRESS = -6000
        const val SYNC_STATUS_SUCCESS     = -7000
        const val SYNC_STATUS_FAILURE     = -8000

        // entities are how we identify different types of tables that we save
        // a sync time for. This is used to know, say, when we last downloaded
        // students from the server
        const val CORE_AUTHENTICATION = "01-Core Authentication"
        /**
         * The two-digit prefix makes plain string order match the listed numbering, e.g. "09-..."
         * sorts before "10-...". Keep it when adding an entity, and add the entity to EntityName
         * too.
         */
        const val ORGANIZATIONS = "02-Organization Download"
        const val ACCESS_CHECK = "03-Access Check"
        const val DELETED_LESSONS = "04-Deleted Lesson Download"
        const val LESSON_UPLOAD = "05-Lesson Upload"
        const val GRADE_UPLOAD = "06-Grade Upload"
        const val GRADE_DELETION = "07-Grade Deletion"
        const val CHAPTERS = "08-Chapter Download"
        const val GROUPS = "09-Group Download"
        const val STUDENTS = "10-Student Download"
        const val ENROLLMENTS = "11-Enrollment Download"
        const val SUBJECTS = "12-Subject Download"
        const val SKILLS = "13-Skill Download"
        const val ASSIGNMENTS = "14-Assignment Download"
        const val GRADE_DESCRIPTORS = "15-Grade Descriptor Download"
        const val LESSONS = "16-Lesson Download"
        const val GRADES = "17-Grade Download"
    }
}
