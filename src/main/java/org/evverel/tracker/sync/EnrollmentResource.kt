/*
 * Fetches enrollments for an organization, using the timestamp its access derives from the last
 * sync, and saves them through EnrollmentDao inside the inherited insertModels step.
 */
package org.evverel.tracker.sync

import app.dao.EnrollmentDao
import app.dao.SyncTimeDao

import org.evverel.tracker.model.Enrollment
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.EnrollmentService

internal class EnrollmentResource(syncTimeDao: SyncTimeDao,
                                  private val enrollmentDao: EnrollmentDao,
                                  private val enrollmentService: EnrollmentService)
    : EvveRelResource(syncTimeDao, Enrollment::class.java.simpleName, SyncTime.ENROLLMENTS) {

    fun download(access: OrganizationAccess) {
        startDownload { lastSyncTimestamp: String ->
            val response = enrollmentService.getAll(access.getTimestampToUse(lastSyncTimestamp)).execute()
            val modelsFromServer = response.body()!!.enrollments
            // Both body() and its syncTime use !!, so a missing body or a missing sync time throws
            // out of the download block before anything is stored.
            val syncTime = response.body()!!.syncTime!!
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            insertModels(syncTime) {
                enrollmentDao.insertAll(modelsFromServer)
            }
        }
    }

    override fun successMessage(count: Int): String {
        return "Updated $count enrollments"
    }
}
