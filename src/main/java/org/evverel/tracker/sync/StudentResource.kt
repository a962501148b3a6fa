/*
 * Downloads students and stores them with their sync time. Unlike the other resources, it lets the
 * organization access result decide which timestamp, if any, limits the request.
 */
package org.evverel.tracker.sync

import app.dao.StudentDao
import app.dao.SyncTimeDao
import org.evverel.tracker.model.Student
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.StudentService

class StudentResource constructor(syncTimeDao: SyncTimeDao,
                                  private val studentDao: StudentDao,
                                  private val studentService: StudentService) :
        EvveRelResource(syncTimeDao, "Student", SyncTime.STUDENTS) {

    fun download(access: OrganizationAccess) {
        // The block receives the last stored sync timestamp, and access.getTimestampToUse picks
        // the value sent to the service, so a change in organization access can change the
        // request.
        startDownload { lastSyncTimestamp ->
            val response = studentService.getAll(access.getTimestampToUse(lastSyncTimestamp)).execute()
            val students: List<Student> = response.body()!!.students
            val syncTime = response.body()!!.syncTime!!
            syncTime.entity = entityResource

            logFinishDownload(students.count())
            insertModels(syncTime) {
                studentDao.insertAll(students)
            }
        }
    }

    override fun successMessage(entityInSyncTimeCount: Int) = "Updated $entityInSyncTimeCount students"
}
