/*
 * Downloads subjects through the subject service, tags the returned sync time with this resource's
 * entity and stores both in one insertModels call.
 */
package org.evverel.tracker.sync

import app.dao.SubjectDao
import app.dao.SyncTimeDao
import org.evverel.tracker.model.Subject
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.SubjectService

class SubjectResource constructor(syncTimeDao: SyncTimeDao,
                                  private val subjectDao: SubjectDao,
                                  private val subjectService: SubjectService) :
        EvveRelResource(syncTimeDao, "Subject", SyncTime.SUBJECTS) {

    fun download() {
        startDownload {
            val response = subjectService.getAll(null).execute()
            val subjects: List<Subject> = response.body()!!.subjects
            val syncTime: SyncTime = response.body()!!.syncTime!!

            // The sync time is tagged with this resource's entity before it is handed to
            // insertModels along with the subjects.
            syncTime.entity = entityResource
            logFinishDownload(subjects.count())
            insertModels(syncTime) {
                subjectDao.insertAll(subjects)
            }
        }
    }

    override fun successMessage(entityInSyncTimeCount: Int) = "Updated $entityInSyncTimeCount subjects"
}
