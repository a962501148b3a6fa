/*
 * Starts the app through its launcher activity under Robolectric against an EvveRelServer and
 * checks the sync screen: the installed and latest versions, the update link, a refused sync
 * without an account, and a full sync once one is set. The account property is cleared before and
 * after each test, so the first sync attempt has no signed-in account.
 */
package org.evverel.tracker

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.evverel.tracker.model.SyncTime
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.EvveRelServer
import signin.GoogleSignIn

/** The app as its manifest starts it: application, then the launcher activity and its sync screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A new server per test instance, stopped in stopServer.
     */
    private val server = EvveRelServer().start()

    @Before
    fun pointAtServer() {
        val app = ApplicationProvider.getApplicationContext<EvveRelTracker>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        System.setProperty(NetworkModule.RELEASES_URL_PROPERTY, server.url)
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY)
    }

    /** Runs the main looper until the condition holds, letting background work finish. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // idle runs only tasks already due, without moving the looper clock. 1500 rounds with 10
        // ms sleeps give background threads about 15 s.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theLauncherComesUpWithItsInjectedFieldsAndTheSyncScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Checks that the manifest's application class was used and that MainActivity's injected
        // fields were filled.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is EvveRelTracker)
        assertNotNull(activity.syncTimeDao)
        assertNotNull(activity.authDetails)
        assertNotNull(activity.authenticator)
        assertEquals("MAIN", activity.sharedState.currentScreen)

        val root = activity.window.decorView
        waitFor("the sync screen") { root.findViewById<View>(R.id.version_text) != null }
        assertEquals("v3.2.0", root.text(R.id.version_text))
        // The latest version arrives after the screen appears, so it is waited for, while the
        // installed one is checked at once.
        waitFor("the latest version") { root.text(R.id.latest_version_text) == "v3.3.0" }
        val link = root.findViewById<TextView>(R.id.update_link)
        assertEquals(View.VISIBLE, link.visibility)
        assertEquals("https://releases.example/latest", (link.text as Spanned).getSpans(0, link.length(), URLSpan::class.java).single().url)
        // Touch events at 5, 5 on the link; a down followed by an up acts as a tap on its span.
        fun touch(action: Int) = link.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        touch(MotionEvent.ACTION_DOWN); touch(MotionEvent.ACTION_UP)
        // The tap starts a VIEW intent for the span's url.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://releases.example/latest", opened.dataString)
        waitFor("the counts") { root.text(R.id.pending_count_text) == "0" && root.text(R.id.synced_count_text) == "0" }

        root.findViewById<View>(R.id.sync_button).performClick()
        // With no account set, pressing sync gives the non-auth toast.
        waitFor("the non-auth message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.activity_main_non_auth_message) }

        System.setProperty(GoogleSignIn.ACCOUNT_PROPERTY, "teacher@example.org")
        root.findViewById<View>(R.id.sync_button).performClick()
        val rows = root.findViewById<RecyclerView>(R.id.progress_recycler_view)
        // 17 rows, matching the 17 stored SyncTime rows that must all end as success.
        waitFor("a row per entity and the sync's end") { rows.adapter!!.itemCount == 17 && root.findViewById<View>(R.id.sync_button).isEnabled }
        // Takes the first emission of observeAll, read on the IO dispatcher.
        val statuses = runBlocking(Dispatchers.IO) { activity.syncTimeDao.observeAll().first().map { it.syncStatus } }
        assertEquals(List(17) { SyncTime.SYNC_STATUS_SUCCESS }, statuses)
        // The list is measured and laid out by hand at 1080 by 5000 so that a view holder exists
        // for position 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 5000)
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row shows authentication as finished: its icon is visible and its progress bar
        // is gone.
        assertEquals("Core Authentication", first.text(R.id.card_title))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.icon_view).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.linear_progress).visibility)
        // After the sync, the synced count reaches 3.
        waitFor("the synced count") { root.text(R.id.synced_count_text) == "3" }
    }
}
