/*
 * Downloads all grade descriptors without passing a timestamp and saves them through
 * GradeDescriptorDao, wrapped by the inherited startDownload and insertModels steps.
 */
package org.evverel.tracker.sync

import app.dao.GradeDescriptorDao
import app.dao.SyncTimeDao

import org.evverel.tracker.model.GradeDescriptor
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.GradeDescriptorService

internal class GradeDescriptorResource(syncTimeDao: SyncTimeDao,
                                       private val gradeDescriptorDao: GradeDescriptorDao,
                                       private val gradeDescriptorService: GradeDescriptorService)
    : EvveRelResource(syncTimeDao, GradeDescriptor::class.java.simpleName, SyncTime.GRADE_DESCRIPTORS) {

    fun download() {
        startDownload { _: String ->
            val response = gradeDescriptorService.getAll(null).execute()
            val modelsFromServer = response.body()!!.gradeDescriptors
            val syncTime = response.body()!!.syncTime!!
            // The server's SyncTime is given this resource's entityResource, so it is saved under
            // this entity rather than under the entity the response carried.
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            insertModels(syncTime) {
                gradeDescriptorDao.insertAll(modelsFromServer)
            }
        }
    }

    /**
     * For example, 12 descriptors give "Updated 12 grade descriptors".
     */
    override fun successMessage(count: Int): String {
        return "Updated $count grade descriptors"
    }
}
