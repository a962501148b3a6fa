/*
 * Syncs lessons with the server in both directions, keeping sync_time entries up to date through
 * EvveRelResource. upload runs on the IO dispatcher and saves every unsynced lesson concurrently,
 * replacing each local lesson with the server's copy and raising a LESSON_UPLOAD progress count as
 * each save finishes. A conflict response still counts as uploaded, using the lesson carried in
 * its error body. download fetches lessons through startDownload, using the timestamp that
 * OrganizationAccess picks, and inserts them with the server-provided sync time.
 */
package org.evverel.tracker.sync

import app.dao.LessonDao
import app.dao.SyncTimeDao
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.evverel.tracker.model.Lesson
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.LessonService
import org.evverel.tracker.sync.wrappers.LessonWrapper
import retrofit2.Response
import java.util.concurrent.atomic.AtomicInteger

class LessonResource(private val syncTimeDao: SyncTimeDao,
                     private val lessonDao: LessonDao,
                     private val lessonService: LessonService,
                     private val gson: Gson) :
        EvveRelResource(syncTimeDao, "Lesson", SyncTime.LESSONS) {

    companion object {
        const val TAG = "Lesson Resource"

        /**
         * On this status the server's version of the lesson, read from the error body, is taken as
         * the upload result.
         */
        private const val HTTP_CONFLICT = 409
    }

    /**
     * Parses the error body as a LessonWrapper; a missing body or lesson gives null, which the
     * caller turns into an exception.
     */
    private fun conflictLesson(response: Response<LessonWrapper>): Lesson? {
        val wrapper = gson.fromJson(response.errorBody()?.string(), LessonWrapper::class.java)
        return wrapper?.lesson
    }

    fun upload() = GlobalScope.async(Dispatchers.IO) {
        // Atomic because the per-lesson jobs can finish on different IO threads and each one
        // increments it.
        val uploadSuccesses = AtomicInteger()

        val allLessonsList = lessonDao.getUnsynced()

        "Modified Lessons: ${allLessonsList.size}"

        val uploadSyncTime = SyncTime(SyncTime.LESSON_UPLOAD, "", SyncTime.SYNC_STATUS_IN_PROGRESS, "Connecting to EvveRel Server...")
        syncTimeDao.insert(uploadSyncTime)

        // All saves start before any is awaited; with 3 lessons the stored message counts 1/3, 2/3
        // and then 3/3 in completion order.
        allLessonsList.map {
            async {
                val response = lessonService.save(it).execute()
                val responseLesson = when {
                    response.isSuccessful -> response.body()?.lesson ?: throw IllegalStateException("Lesson upload response body is null: - Status: ${response.code()} - ${response.body()?.lesson}")
                    response.code() == HTTP_CONFLICT -> conflictLesson(response) ?: throw IllegalStateException("Lesson upload conflicting response body is null: - Status: ${response.code()} - ${response.errorBody()}")
                    else -> throw IllegalStateException("Lesson Upload Failed - Status: ${response.code()} - ${response.message()}")
                }

                handleUploadedLesson(it, responseLesson, uploadSuccesses, allLessonsList.size)
            }
        }.forEach { it.await() }

        val uploadSyncTimeFinished = entitySyncTime(SyncTime.LESSON_UPLOAD)
        uploadSyncTimeFinished.syncStatus = SyncTime.SYNC_STATUS_SUCCESS
        uploadSyncTimeFinished.syncMessage = "Uploaded ${uploadSuccesses.get()}/${allLessonsList.size} Lessons"
        syncTimeDao.insert(uploadSyncTimeFinished)
    }

    internal fun handleUploadedLesson(originLesson: Lesson, uploadedLesson: Lesson, uploadSuccesses: AtomicInteger, numberToUpload: Int) {
        lessonDao.replaceLesson(originLesson, uploadedLesson)
        // Reads the stored upload entry again so only its message changes.
        val syncTimeMessage = entitySyncTime(SyncTime.LESSON_UPLOAD)
        syncTimeMessage.syncMessage = "Uploaded ${uploadSuccesses.incrementAndGet()}/$numberToUpload Lessons"
        syncTimeDao.insert(syncTimeMessage)
    }

    fun download(access: OrganizationAccess) {
        startDownload { timestamp ->
            val response = lessonService.getAll(access.getTimestampToUse(timestamp)).execute()
            // A null body throws here, and startDownload records that as a failure.
            val lessons = response.body()!!.lessons
            val syncTime = response.body()!!.syncTime!!
            // Sets the entity so the stored entry is keyed to LESSONS.
            syncTime.entity = entityResource

            logFinishDownload(lessons.size)

            insertModels(syncTime) { lessonDao.insertAll(lessons) }
        }
    }

    override fun successMessage(totalInserted: Int): String {
        return "Updated $totalInserted lessons"
    }
}
