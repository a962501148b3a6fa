/*
 * Downloads the groups changed since the last sync, stores them, and keeps the reply's meta
 * timestamp for the next download.
 */
package org.evverel.tracker.sync

import app.dao.GroupDao
import app.dao.SyncTimeDao
import org.evverel.tracker.model.Group
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.GroupService

class GroupResource(syncTimeDao: SyncTimeDao,
                    private val groupDao: GroupDao,
                    private val groupService: GroupService)
    : EvveRelResource(syncTimeDao, Group::class.java.simpleName, SyncTime.GROUPS) {

    fun download(access: OrganizationAccess) {
        startDownload { lastSyncTimestamp: String ->
            val response = groupService.getAll(access.getTimestampToUse(lastSyncTimestamp)).execute()
            val modelsFromServer = response.body()!!.groups
            // Both !! throw when the reply has no body or no meta, so a failed request ends the
            // download with an exception. The entity is set so the timestamp is filed under this
            // resource.
            val syncTime = response.body()!!.syncTime!!
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            insertModels(syncTime) {
                groupDao.insertAll(modelsFromServer)
            }
        }
    }

    override fun successMessage(count: Int): String {
        return "Updated $count groups"
    }
}
