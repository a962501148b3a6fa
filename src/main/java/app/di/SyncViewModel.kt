/*
 * Exposes the sync screen's data as Flows read straight from the DAOs and WorkManager, and starts
 * the sync worker. startSync enqueues unique work under SYNC_WORK, and viewState watches that same
 * name, so the button and progress indicator follow the worker whatever started it.
 */
package app.di

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dao.GradeDao
import app.dao.LessonDao
import app.dao.SyncTimeDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.evverel.tracker.SyncWorker
import org.evverel.tracker.model.SyncTime

/**
 * The sync screen's state: what waits for upload, what is synced, each entity's last sync, and
 * whether the sync worker runs.
 */
class SyncViewModel(private val application: Application,
                    gradeDao: GradeDao,
                    lessonDao: LessonDao,
                    syncTimeDao: SyncTimeDao) : AndroidViewModel(application) {

    /** Lessons and grades not yet uploaded. */
    val pendingCount: Flow<Int> = combine(lessonDao.observeUnsyncedCount(), gradeDao.observeUnsyncedCount()) { lessons, grades ->
        lessons + grades
    }

    /** Grades given and uploaded. */
    val syncedCount: Flow<Int> = gradeDao.observeSyncedCount()

    /**
     * One row per synced entity, with the status and message that SyncWorker's record writes.
     */
    val syncProgress: Flow<List<SyncTime>> = syncTimeDao.observeAll()

    /**
     * Enqueued or running work disables sync and shows progress; no work, or only finished work,
     * gives ViewState(true, GONE).
     */
    val viewState: Flow<ViewState> = WorkManager.getInstance(application).getWorkInfosForUniqueWorkFlow(SYNC_WORK)
        .map { infos -> if (infos.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }) ViewState(false, View.VISIBLE) else ViewState(true, View.GONE) }

    fun startSync() {
        // KEEP ignores a new request while one is enqueued or running, so repeated taps start only
        // one sync.
        WorkManager.getInstance(application)
            .enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(SyncWorker::class.java))
    }

    data class ViewState(val syncEnabled: Boolean, val progressVisibility: Int)

    companion object {
        const val SYNC_WORK = "sync"
    }
}
