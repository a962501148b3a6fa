/*
 * Downloads all assignments from the REST service and stores them through AssignmentDao, along
 * with the SyncTime the server returns. The work runs inside the startDownload and insertModels
 * steps inherited from EvveRelResource.
 */
package org.evverel.tracker.sync

import app.dao.AssignmentDao
import app.dao.SyncTimeDao

import org.evverel.tracker.model.Assignment
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.AssignmentService

internal class AssignmentResource(syncTimeDao: SyncTimeDao,
                                  private val assignmentDao: AssignmentDao,
                                  private val assignmentService: AssignmentService)
    : EvveRelResource(syncTimeDao, Assignment::class.java.simpleName, SyncTime.ASSIGNMENTS) {

    fun download() {
        startDownload { _: String ->
            val response = assignmentService.getAll(null).execute()
            val modelsFromServer = response.body()!!.assignments
            val syncTime = response.body()!!.syncTime!!
            // The returned SyncTime is given this resource's entityResource so it is recorded
            // under this resource's entity.
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            insertModels(syncTime) {
                assignmentDao.insertAll(modelsFromServer)
            }
        }
    }

    override fun successMessage(count: Int): String {
        return "Updated $count assignments"
    }
}
