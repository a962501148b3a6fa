/*
 * Downloads skills through the skill service and stores them with the returned sync time, using
 * the download, logging and insert steps inherited from EvveRelResource.
 */
package org.evverel.tracker.sync

import app.dao.SkillDao
import app.dao.SyncTimeDao
import org.evverel.tracker.model.Skill
import org.evverel.tracker.model.SyncTime
import org.evverel.tracker.sync.rest.SkillService

class SkillResource constructor(syncTimeDao: SyncTimeDao,
                                private val skillDao: SkillDao,
                                private val skillService: SkillService) :
        EvveRelResource(syncTimeDao, "Skill", SyncTime.SKILLS) {

    fun download() {
        startDownload {
            val response = skillService.getAll(null).execute()
            val skills: List<Skill> = response.body()!!.skills
            // Both the body and its sync time are unwrapped with !!, so a missing body or sync
            // time throws inside the download block.
            val syncTime: SyncTime = response.body()!!.syncTime!!

            syncTime.entity = entityResource
            logFinishDownload(skills.count())
            insertModels(syncTime) {
                skillDao.insertAll(skills)
            }
        }
    }

    override fun successMessage(entityInSyncTimeCount: Int) = "Updated $entityInSyncTimeCount skills"
}
