/*
 * Holds setters that put each dependency into its target's field, one object per injected class
 * and one function per field. @JvmStatic exposes them as static methods, so Java callers need no
 * INSTANCE reference. The two factory objects at the end each give a constant value for a
 * view-model key.
 */
package app.di

import androidx.hilt.work.HiltWorkerFactory
import app.dao.SyncTimeDao
import org.evverel.tracker.EvveRelTracker
import org.evverel.tracker.GradeActivity
import org.evverel.tracker.GradesFragment
import org.evverel.tracker.LessonDateDialog
import org.evverel.tracker.MainActivity
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.sync.rest.AuthDetails
import org.evverel.tracker.sync.rest.Authenticator
import org.evverel.tracker.sync.rest.VersionService

/* Field setters the components call, one object per injected class. */

object EvveRelTrackerInjector {
    /**
     * Only assigns the field, so a second call overwrites the first worker factory.
     */
    @JvmStatic fun injectWorkerFactory(tracker: EvveRelTracker, workerFactory: HiltWorkerFactory) { tracker.workerFactory = workerFactory }
}

object MainActivityInjector {
    @JvmStatic fun injectSyncTime(activity: MainActivity, syncTimeDao: SyncTimeDao) { activity.syncTimeDao = syncTimeDao }
    @JvmStatic fun injectAuthDetails(activity: MainActivity, authDetails: AuthDetails) { activity.authDetails = authDetails }
    @JvmStatic fun injectAuthenticator(activity: MainActivity, authenticator: Authenticator) { activity.authenticator = authenticator }
    /**
     * MainActivity and GradesFragment each receive a SharedState through their own setter.
     */
    @JvmStatic fun injectSharedState(activity: MainActivity, sharedState: SharedState) { activity.sharedState = sharedState }
}

object GradeActivityInjector {
    /**
     * GradeActivity, GradesFragment and LessonDateDialog each take the database through their own
     * setter.
     */
    @JvmStatic fun injectDatabase(activity: GradeActivity, database: EvveRelDatabase) { activity.database = database }
}

object GradesFragmentInjector {
    @JvmStatic fun injectDatabase(fragment: GradesFragment, database: EvveRelDatabase) { fragment.database = database }
    @JvmStatic fun injectSharedState(fragment: GradesFragment, sharedState: SharedState) { fragment.sharedState = sharedState }
}

object LessonDateDialogInjector {
    @JvmStatic fun injectDatabase(dialog: LessonDateDialog, database: EvveRelDatabase) { dialog.database = database }
}

object SyncFragmentInjector {
    /**
     * Each setter only assigns, and the fragment keeps whatever instance is passed, with no null
     * or repeat check.
     */
    @JvmStatic fun injectAuthDetails(fragment: SyncFragment, authDetails: AuthDetails) { fragment.authDetails = authDetails }
    @JvmStatic fun injectAuthenticator(fragment: SyncFragment, authenticator: Authenticator) { fragment.authenticator = authenticator }
    @JvmStatic fun injectVersionService(fragment: SyncFragment, versionService: VersionService) { fragment.versionService = versionService }
}

/** The view-model keys' values: each key stands for a Hilt view model. */
object SelectionViewModelFactory {
    /**
     * Returns true on every call; the value carries no data of its own.
     */
    @JvmStatic fun create(): Boolean = true
}

object SyncViewModelFactory {
    @JvmStatic fun create(): Boolean = true
}
