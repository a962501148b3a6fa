package org.evverel.tracker.sync

import android.util.Log
import app.dao.SyncTimeDao
import com.google.gson.stream.JsonReader
import okhttp3.ResponseBody
import org.evverel.tracker.model.SyncTime
import java.io.InputStreamReader

/**
 * Super Class for all endpoints that contain shared resource downloading logic.
 */
abstract class EvveRelResource(private val syncTimeDao: SyncTimeDao, private val modelName: String, val entityResource: String) {

    /**
     * Insert downloadedModels and update associated sync_time.
     * @param syncTime The sync time to store once the models are inserted.
     * @param insert Insert function to insert the downloaded models into the respective table and return one entry per inserted model.
     */
    fun insertModels(syncTime: SyncTime, insert: () -> LongArray) {
        // The count is the number of row ids returned by the insert, not the number of downloaded
        // models.
        val totalInserted = insert().size
        logInsertFinished(totalInserted)
        syncTime.syncStatus = SyncTime.SYNC_STATUS_SUCCESS
        syncTime.syncMessage = successMessage(totalInserted)
        syncTimeDao.insert(syncTime)
    }


    /**
     * Start downloading while handling exceptions by writing the appropriate status to sync_time.
     */
    fun startDownload(downloadFunction: (timestamp: String) -> Unit) {
        // In-progress is stored before downloading so a failure or crash leaves "connecting"
        // visible until it is overwritten.
        val syncTime = entitySyncTime()
        syncTime.syncStatus = SyncTime.SYNC_STATUS_IN_PROGRESS
        syncTime.syncMessage = "Connecting to EvveRel Server..."
        syncTimeDao.insert(syncTime)

        logStartDownload(syncTime.timestamp)

        try {
            downloadFunction(syncTime.timestamp)
        } catch (exception: Throwable) {
            logDownloadError(exception)

            val failedSyncTime = entitySyncTime()
            failedSyncTime.syncStatus = SyncTime.SYNC_STATUS_FAILURE
            failedSyncTime.syncMessage = exception.message ?: "Unknown Error"
            syncTimeDao.insert(failedSyncTime)
        }
    }

    /**
     * Create a streaming reader for reading server response chunks and handling them.
     * @param response The response to be read.
     * @param entityKey The key for which the JsonReader will listen.
     * @param parsingFunction A specific function for parsing the entity and returning the total number of entries.
     */
    fun streamResponse(response: ResponseBody, entityKey: String, parsingFunction: (jsonReader: JsonReader) -> Int) {
        var lastSyncedAt: String? = null
        var totalInserted = 0

        logTag()
        "length: ${response.contentLength()}"

        val reader = JsonReader(InputStreamReader(response.byteStream()))
        reader.beginObject()
        // Keys other than "meta" and the entity key are never consumed, so the reader would fail
        // on the next nextName; the response may only hold these two keys.
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "meta" -> lastSyncedAt = parseSyncTime(reader)
            }
            when (name) {
                entityKey -> {
                    totalInserted = parsingFunction(reader)
                    logInsertFinished(totalInserted)
                }
            }
        }

        reader.endObject()

        // The sync time only advances when a meta timestamp was read; otherwise the next download
        // reuses the old timestamp.
        if (lastSyncedAt != null) {
            val updatedSyncTime = entitySyncTime()
            updatedSyncTime.syncStatus = SyncTime.SYNC_STATUS_SUCCESS
            updatedSyncTime.timestamp = lastSyncedAt
            updatedSyncTime.syncMessage = successMessage(totalInserted)
            syncTimeDao.update(updatedSyncTime)
        }
    }

    /**
     * Reads the meta object to its end; only a "timestamp" key or an empty meta is handled.
     */
    private fun parseSyncTime(reader: JsonReader): String? {
        var syncTime: String? = null
        // only care about timestamp for meta
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "timestamp" -> {
                    syncTime = reader.nextString()
                }
            }
        }
        reader.endObject()

        return syncTime
    }

    protected abstract fun successMessage(totalInserted: Int): String

    private fun logDownloadError(e: Throwable) {
        Log.e(logTag(), e.message ?: "No message present")
        e.printStackTrace()
    }

    private fun logInsertFinished(totalInserted: Int) {
        logTag()
        "Inserted $totalInserted $modelName"
    }

    private fun logStartDownload(timestamp: String) {
        logTag()
        "Downloading, timestamp: $timestamp"
    }

    fun logFinishDownload(size: Int) {
        logTag()
        "Finished Downloading, size: $size"
    }

    private fun logTag(): String {
        return "--$modelName-- "
    }

    /**
     * Falls back to a fresh pending entry with an empty timestamp when this entity has never been
     * synced.
     */
    fun entitySyncTime(entity: String = entityResource): SyncTime {
        return syncTimeDao.getByEntity(entity) ?: SyncTime(entity, "", SyncTime.SYNC_STATUS_PENDING, "")
    }

}
