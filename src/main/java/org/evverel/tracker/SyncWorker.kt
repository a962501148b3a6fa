/*
 * Runs as a WorkManager coroutine worker, with its database, credentials and one resource object
 * per entity passed in. doWork returns failure itself only when signIn fails. Otherwise it
 * downloads deleted lessons, pushes local lessons and grades, downloads each entity, and then
 * purges deleted students and lessons. record writes each status row into sync_time, which the
 * sync screen observes.
 */
package org.evverel.tracker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.AssignmentResource
import org.evverel.tracker.sync.ChapterResource
import org.evverel.tracker.sync.DeletedLessonResource
import org.evverel.tracker.sync.EnrollmentResource
import org.evverel.tracker.sync.GradeDescriptorResource
import org.evverel.tracker.sync.GradeResource
import org.evverel.tracker.sync.GroupResource
import org.evverel.tracker.sync.LessonResource
import org.evverel.tracker.sync.OrganizationResource
import org.evverel.tracker.sync.SkillResource
import org.evverel.tracker.sync.StudentResource
import org.evverel.tracker.sync.SubjectResource
import org.evverel.tracker.sync.rest.AuthDetails
import org.evverel.tracker.sync.rest.SignInService
import org.evverel.tracker.sync.wrappers.SignInRequestWrapper

/**
 * Signs in to the server with the Google ID token, then runs the sync steps in the order of the
 * numbered entities in SyncTime. Each step records its own status in sync_time.
 */
internal class SyncWorker(context: Context,
                          parameters: WorkerParameters,
                          private val db: EvveRelDatabase,
                          private val authDetails: AuthDetails,
                          private val signInService: SignInService,
                          private val studentResource: StudentResource,
                          private val groupResource: GroupResource,
                          private val enrollmentResource: EnrollmentResource,
                          private val chapterResource: ChapterResource,
                          private val organizationResource: OrganizationResource,
                          private val subjectResource: SubjectResource,
                          private val assignmentResource: AssignmentResource,
                          private val skillResource: SkillResource,
                          private val lessonResource: LessonResource,
                          private val deletedLessonResource: DeletedLessonResource,
                          private val gradeResource: GradeResource,
                          private val gradeDescriptorResource: GradeDescriptorResource)
    : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Nothing else runs without a server token; Result.failure ends the work as failed,
        // without a retry.
        if (!signIn()) return Result.failure()
        val access = organizationResource.downloadAndReportOrganizationAccessChange()
        // The access value's name is shown in lower case with underscores turned into spaces, so a
        // name like A_B reads as "a b".
        record(SyncTime.ACCESS_CHECK, SyncTime.SYNC_STATUS_SUCCESS, "Organization access: ${access.name.lowercase().replace('_', ' ')}")
        deletedLessonResource.download(access)
        // Only the lesson upload is caught here: its failure is recorded and the sync goes on,
        // while an exception from any later step leaves doWork.
        try {
            lessonResource.upload().await()
        } catch (exception: Exception) {
            record(SyncTime.LESSON_UPLOAD, SyncTime.SYNC_STATUS_FAILURE, exception.message ?: "Unknown Error")
        }
        gradeResource.upload()
        gradeResource.delete()
        // Each download comes after those its model refers to: Enrollment carries group_id and
        // student_id, Assignment subject_id and skill_id, GradeDescriptor skill_id, and Grade
        // lesson_id.
        chapterResource.download(access)
        groupResource.download(access)
        studentResource.download(access)
        enrollmentResource.download(access)
        subjectResource.download()
        skillResource.download()
        assignmentResource.download()
        gradeDescriptorResource.download()
        lessonResource.download(access)
        gradeResource.download(access)
        db.studentDao.purgeDeleted()
        db.lessonDao.deleteDeleted()
        return Result.success()
    }

    /** Exchanges the Google ID token for the server's authentication token. */
    private fun signIn(): Boolean {
        // Written before the network call, so the screen shows progress while sign-in is pending.
        record(SyncTime.CORE_AUTHENTICATION, SyncTime.SYNC_STATUS_IN_PROGRESS, "Connecting to EvveRel Server...")
        try {
            // A missing Google token becomes an exception, so it takes the same failure path as a
            // failed request.
            val idToken = authDetails.googleIdToken ?: throw IllegalStateException("Not signed in")
            // execute runs the request synchronously on the worker's thread.
            val response = signInService.signIn(SignInRequestWrapper(idToken)).execute()
            // A null body, as for an unsuccessful response, or a null token fails with the status
            // line, for example "Status: 401 - Unauthorized".
            authDetails.authenticationToken = response.body()?.authenticationToken
                ?: throw IllegalStateException("Sign in failed - Status: ${response.code()} - ${response.message()}")
        } catch (exception: Exception) {
            record(SyncTime.CORE_AUTHENTICATION, SyncTime.SYNC_STATUS_FAILURE, exception.message ?: "Unknown Error")
            return false
        }
        record(SyncTime.CORE_AUTHENTICATION, SyncTime.SYNC_STATUS_SUCCESS, "Signed in")
        return true
    }

    private fun record(entity: String, status: Int, message: String) {
        // A new row starts with an empty second field; an existing row keeps every field except
        // status and message.
        val syncTime = db.syncTimeDao.getByEntity(entity) ?: SyncTime(entity, "", status, message)
        syncTime.syncStatus = status
        syncTime.syncMessage = message
        db.syncTimeDao.insert(syncTime)
    }
}
