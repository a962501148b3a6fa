/*
 * Moves grades between the local database and the server, and records each step as a SyncTime row
 * through syncTimeDao. upload and delete split the unsynced grades on whether a mark is set, and
 * both go through send, which posts them in one GradesWrapper. download gets the last sync
 * timestamp from EvveRelResource.startDownload and stores the streamed grades.
 */
package org.evverel.tracker.sync

import app.dao.GradeDao
import app.dao.SyncTimeDao
import com.google.gson.Gson
import org.evverel.tracker.model.Constants
import org.evverel.tracker.model.Grade
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.GradeService
import org.evverel.tracker.sync.wrappers.GradesWrapper
import retrofit2.Call

/**
 * Uploads the grades given on this device, sends the cleared ones (no mark) for deletion, and
 * downloads the grades as a stream, parsed one by one with the app's Gson.
 */
class GradeResource(private val gradeDao: GradeDao,
                    private val syncTimeDao: SyncTimeDao,
                    private val gradeService: GradeService,
                    private val gson: Gson)
    : EvveRelResource(syncTimeDao, Grade::class.java.simpleName, SyncTime.GRADES) {

    fun upload() = send(SyncTime.GRADE_UPLOAD, gradeDao.getUnsynced().filter { it.mark != null }, "Uploaded", gradeService::save)

    fun delete() = send(SyncTime.GRADE_DELETION, gradeDao.getUnsynced().filter { it.mark == null }, "Deleted", gradeService::delete)

    /**
     * The SyncTime row is inserted as in progress before any request and inserted again with the
     * outcome. An empty list makes no request and still ends as success, for example "Uploaded 0
     * grades".
     */
    private fun send(entity: String, grades: List<Grade>, done: String, call: (GradesWrapper) -> Call<GradesWrapper>) {
        val syncTime = SyncTime(entity, "", SyncTime.SYNC_STATUS_IN_PROGRESS, "Connecting to EvveRel Server...")
        syncTimeDao.insert(syncTime)
        try {
            if (grades.isNotEmpty()) {
                val r = call(GradesWrapper().also { it.grades = grades }).execute()
                // A failed reply throws, so the grades are not written back and the catch below
                // records the status code and message.
                if (!r.isSuccessful) throw IllegalStateException("$entity Failed - Status: ${r.code()} - ${r.message()}")
                gradeDao.insertAll(grades.onEach { it.updatedStatus = Constants.UNCHANGED })
            }
            syncTime.syncStatus = SyncTime.SYNC_STATUS_SUCCESS
            syncTime.syncMessage = "$done ${grades.size} grades"
        } catch (exception: Exception) {
            syncTime.syncStatus = SyncTime.SYNC_STATUS_FAILURE
            syncTime.syncMessage = exception.message ?: "Unknown Error"
        }
        syncTimeDao.insert(syncTime)
    }

    fun download(access: OrganizationAccess) {
        startDownload { lastSyncTimestamp: String ->
            val response = gradeService.getAll(access.getTimestampToUse(lastSyncTimestamp)).execute()
            val body = response.body() ?: throw IllegalStateException("Grade Download Failed - Status: ${response.code()} - ${response.message()}")
            // The block reads the grades array element by element with Gson, then returns the size
            // of insertAll's result as the inserted count.
            streamResponse(body, "grades") { reader ->
                val grades = mutableListOf<Grade>()
                reader.beginArray()
                while (reader.hasNext()) {
                    grades.add(gson.fromJson(reader, Grade::class.java))
                }
                reader.endArray()
                gradeDao.insertAll(grades).size
            }
        }
    }

    override fun successMessage(totalInserted: Int): String {
        return "Updated $totalInserted grades"
    }
}
