/*
 * Downloads the organization list, compares its ids with the stored ones to report whether access
 * was gained, lost or both, removes organizations no longer returned with everything stored under
 * them, then saves the list and its sync time. The OrganizationAccess result is the type that
 * StudentResource.download takes.
 */
package org.evverel.tracker.sync

import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Organization
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.OrganizationService

class OrganizationResource constructor(private val db: EvveRelDatabase,
                                       private val organizationService: OrganizationService) :
        EvveRelResource(db.syncTimeDao, "Organization", SyncTime.ORGANIZATIONS) {

    fun downloadAndReportOrganizationAccessChange(): OrganizationAccess {
        // Starts as UNCHANGED and is then passed through gainedAccess and lostAccess, so a
        // download that both adds and drops organizations applies both changes.
        var access = OrganizationAccess.UNCHANGED
        startDownload {
            val response = organizationService.getAll(null).execute()
            val organizations: List<Organization> = response.body()!!.organizations
            val syncTime: SyncTime = response.body()!!.syncTime!!

            // With stored ids {1, 2} and downloaded ids {2, 3}, id 3 is new, so access is gained,
            // and organization 1 is also returned below as removed.
            if (downloadIncludesNewOrganizations(organizations)) {
                access = access.gainedAccess()
            }

            val removedOrganizations = db.organizationDao.getOrganizationsExcluding(organizations.map { it.id })
            syncTime.entity = entityResource
            logFinishDownload(organizations.count())
            if (removedOrganizations.isNotEmpty()) {
                access = access.lostAccess()
                // Chapter ids are read before organizations are deleted and group ids before
                // chapters, since each lookup needs the parent ids still known.
                deleteOrganizations(removedOrganizations)
            }
            // Saving runs after the deletions, so the organizations that stay are written again
            // together with the new sync time.
            insertModels(syncTime) {
                db.organizationDao.insertAll(organizations)
            }
        }

        return access
    }

    // Removes the organizations together with all data stored under them
    private fun deleteOrganizations(organizations: List<Organization>) {
        val chapterIds = db.chapterDao.findIdsByOrganizationIds(organizations.map { it.id })
        db.organizationDao.deleteList(organizations)
        db.chapterDao.deleteByIds(chapterIds)
        val groupIds = db.groupDao.getIdsByChapterIds(chapterIds)
        // Student ids are collected from the groups before enrollments and groups are removed.
        val studentIds = db.studentDao.getStudentIdsByGroups(groupIds)

        db.enrollmentDao.deleteByGroupIds(groupIds)
        db.groupDao.deleteByIds(groupIds)
        db.studentDao.deleteByIds(studentIds)

        val lessonIds = db.lessonDao.getIdsByGroupIds(groupIds)
        db.lessonDao.deleteLessonsByIds(lessonIds)

        db.gradeDao.deleteByLessonIds(lessonIds)

        // Subjects are found by organization ids directly, not through chapters or groups.
        val subjectIds = db.subjectDao.getIdsByOrganizations(organizations.map { it.id })
        db.subjectDao.deleteByIds(subjectIds)
        db.assignmentDao.deleteBySubjectIds(subjectIds)
    }

    private fun downloadIncludesNewOrganizations(organizations: List<Organization>) =
        !db.organizationDao.getAllIds().containsAll(organizations.map { it.id })

    override fun successMessage(entityInSyncTimeCount: Int) = "Updated $entityInSyncTimeCount organizations"
}
