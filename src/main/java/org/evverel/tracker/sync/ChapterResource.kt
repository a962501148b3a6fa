/*
 * Fetches chapters for an organization and stores them with ChapterDao, inside the startDownload
 * and insertModels steps inherited from EvveRelResource.
 */
package org.evverel.tracker.sync

import app.dao.ChapterDao
import app.dao.SyncTimeDao

import org.evverel.tracker.model.Chapter
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.ChapterService

internal class ChapterResource(syncTimeDao: SyncTimeDao,
                               private val chapterDao: ChapterDao,
                               private val chapterService: ChapterService)
    : EvveRelResource(syncTimeDao, Chapter::class.java.simpleName, SyncTime.CHAPTERS) {

    fun download(access: OrganizationAccess) {
        startDownload { lastSyncTime: String ->
            val response = chapterService.getAll(access.getTimestampToUse(lastSyncTime)).execute()
            val modelsFromServer = response.body()!!.chapters
            val syncTime = response.body()!!.syncTime!!
            // The entity is overwritten with this resource's entityResource, whatever value the
            // response carried.
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            insertModels(syncTime) {
                chapterDao.insertAll(modelsFromServer)
            }
        }
    }

    override fun successMessage(count: Int): String {
        return "Updated $count chapters"
    }
}
