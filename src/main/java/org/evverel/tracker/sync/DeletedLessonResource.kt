/*
 * Downloads the lessons deleted on the server and removes those lessons and their grades locally.
 * It then saves the returned SyncTime itself instead of going through insertModels.
 */
package org.evverel.tracker.sync

import app.dao.GradeDao
import app.dao.LessonDao
import app.dao.SyncTimeDao

import org.evverel.tracker.model.DeletedLesson
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.DeletedLessonService

/**
 * syncTimeDao is kept as a property here because download writes the sync time directly.
 */
class DeletedLessonResource(private val syncTimeDao: SyncTimeDao,
                            private val lessonDao: LessonDao,
                            private val gradeDao: GradeDao,
                            private val deletedLessonService: DeletedLessonService)
    : EvveRelResource(syncTimeDao, DeletedLesson::class.java.simpleName, SyncTime.DELETED_LESSONS) {
    fun download(access: OrganizationAccess) {
        startDownload { lastSyncTimestamp: String ->
            val response = deletedLessonService.getAll(access.getTimestampToUse(lastSyncTimestamp)).execute()
            val modelsFromServer = response.body()!!.deletedLessons
            val syncTime = response.body()!!.syncTime!!
            syncTime.entity = entityResource
            logFinishDownload(modelsFromServer.size)
            val deletedLessonIds = modelsFromServer.map(DeletedLesson::deletedLessonId)
            // With no ids, both deletes are skipped, but the sync time is still saved with a count
            // of 0.
            if (deletedLessonIds.isNotEmpty()) {
                // Grades are removed before their lessons, so none remain keyed to a deleted
                // lesson.
                gradeDao.deleteByLessonIds(deletedLessonIds)
                lessonDao.deleteLessonsByIds(deletedLessonIds)
            }
            syncTime.syncStatus = SyncTime.SYNC_STATUS_SUCCESS
            // For example, three ids give "Removed 3 deleted lessons".
            syncTime.syncMessage = successMessage(deletedLessonIds.size)
            syncTimeDao.insert(syncTime)
        }
    }

    override fun successMessage(count: Int): String {
        return "Removed $count deleted lessons"
    }
}
