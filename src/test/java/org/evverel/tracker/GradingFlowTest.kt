/*
 * Runs the app's own activities under Robolectric against an EvveRelServer, whose url is handed to
 * NetworkModule through system properties. Each test first goes through syncedApp, which presses
 * sync and waits for all 17 rows, so the database holds the server's data before any screen is
 * checked. The assertions then rely on that data's names, counts and ids. waitFor lets background
 * work through by pumping the main looper and sleeping between checks, and database reads go
 * through io on the IO dispatcher.
 */
package org.evverel.tracker

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.NetworkModule
import com.warkiz.widget.e_2
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.evverel.tracker.model.Assignment
import org.evverel.tracker.model.GradeDescriptor
import org.evverel.tracker.model.Skill
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.EvveRelServer
import signin.GoogleSignIn
import java.time.Duration

/** The teacher's path from the main screen to a saved grade, through the app as started after a first sync. */
@RunWith(RobolectricTestRunner::class)
class GradingFlowTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server, and stopServer
     * stops it afterwards.
     */
    private val server = EvveRelServer().start()

    @Before
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<EvveRelTracker>()
        // Sets up the test WorkManager with the app's own configuration before any activity is
        // built.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        System.setProperty(NetworkModule.RELEASES_URL_PROPERTY, server.url)
        // System properties are JVM-wide, so stopServer clears the account again to keep it from
        // reaching other tests.
        System.setProperty(GoogleSignIn.ACCOUNT_PROPERTY, "teacher@example.org")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY)
    }

    /**
     * Each round advances the main looper's clock by 20 ms and then sleeps 5 ms so other threads
     * can progress. After 1000 rounds, or 20 s of looper time, the test fails with the awaited
     * thing's name.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(5)
        }
        fail("timed out waiting for $what")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.recycler(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Only the rows the RecyclerView has attached, not every adapter item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }
    private fun RecyclerView.texts(id: Int) = rows().map { it.text(id) }
    /**
     * Collects the text of every child of the TextSwitcher, shown or not, so a check with "in"
     * passes whichever child holds the text.
     */
    private fun View.descriptions() = findViewById<TextSwitcher>(R.id.switcher).let { sw -> (0 until sw.childCount).map { (sw.getChildAt(it) as TextView).text.toString() } }

    /** Touches a skill card's bar at the given tick of four; tick 3 is the bar's far end, the top tick of any bar. */
    private fun View.touchTick(tick: Int) {
        val bar = findViewById<android.view.ViewGroup>(R.id.indicator_layout).getChildAt(0) as e_2
        val inset = bar.height / 2f
        // Ticks are spread over the width minus half the height at each end. For a 300 by 40 bar
        // the inset is 20, and tick 2 lands at 20 + 260 * 2 / 3, about 193.3.
        val x = inset + (bar.width - 2 * inset) * tick / 3
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at the same point, at the bar's vertical middle, make one tap.
            bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, inset, 0))
        }
    }

    /** Starts the app, syncs from the sync screen it opens first, and goes back to the groups. */
    private fun syncedApp(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val root = controller.get().window.decorView
        waitFor("the sync screen") { root.findViewById<View>(R.id.sync_button) != null }
        root.findViewById<View>(R.id.sync_button).performClick()
        // The sync is over once all 17 progress rows exist and the button is enabled again.
        waitFor("the sync") { root.recycler(R.id.progress_recycler_view).adapter!!.itemCount == 17 && root.findViewById<View>(R.id.sync_button).isEnabled }
        controller.get().supportFragmentManager.popBackStack()
        return controller
    }

    @Test
    fun organizationChapterAndGroupChoices() {
        val controller = syncedApp()
        var root = controller.get().window.decorView
        waitFor("the first organization's chapters and groups") {
            root.recycler(R.id.chapters_recycler).texts(R.id.chapter_name) == listOf("Morning", "Afternoon") &&
                root.recycler(R.id.groups_recycler).texts(R.id.group_name) == listOf("Sunflowers", "Tulips")
        }
        // Sunflowers has three students and Tulips none.
        assertEquals(listOf("3", "0"), root.recycler(R.id.groups_recycler).texts(R.id.student_count))

        // Picking the second chapter narrows the list to that chapter's only group.
        root.recycler(R.id.chapters_recycler).rows()[1].performClick()
        waitFor("the other chapter's groups") { root.recycler(R.id.groups_recycler).texts(R.id.group_name) == listOf("Owls") }

        // A chapter, then at once the other organization: the choice holds once the app has settled.
        root.recycler(R.id.chapters_recycler).rows()[0].performClick()
        // The organization changes right after the chapter click, before that click's work has
        // settled.
        root.findViewById<Spinner>(R.id.organization_spinner).setSelection(1)
        waitFor("the second organization") { root.recycler(R.id.chapters_recycler).texts(R.id.chapter_name) == listOf("Weekend") }
        // Fifty more rounds let any late result of the chapter click land before the choice is
        // checked.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertEquals(1, root.findViewById<Spinner>(R.id.organization_spinner).selectedItemPosition)
        assertEquals(listOf("Weekend"), root.recycler(R.id.chapters_recycler).texts(R.id.chapter_name))
        // Destroying this activity and building a new one checks that the organization choice is
        // kept across a restart.
        controller.pause().stop().destroy()

        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup()
        root = restarted.get().window.decorView
        waitFor("the kept choice") {
            root.findViewById<Spinner>(R.id.organization_spinner).selectedItemPosition == 1 &&
                root.recycler(R.id.groups_recycler).texts(R.id.group_name) == listOf("Herons")
        }
        root.recycler(R.id.groups_recycler).rows()[0].performClick()
        // A group without students gives a toast naming it and starts no activity.
        waitFor("the notice") { ShadowToast.getTextOfLatestToast() == "Group Herons has no students" }
        assertNull(shadowOf(restarted.get()).nextStartedActivity)
    }

    @Test
    fun aLessonsStudentsAndTheirSkillGrades() {
        val main = syncedApp()
        val root = main.get().window.decorView
        waitFor("the groups") { root.recycler(R.id.groups_recycler).texts(R.id.group_name).firstOrNull() == "Sunflowers" }
        root.recycler(R.id.groups_recycler).rows()[0].performClick()
        // The click on Sunflowers starts an activity whose groupId extra is 1.
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(1L, intent.getLongExtra("groupId", -1))

        val grade = Robolectric.buildActivity(GradeActivity::class.java, intent).setup().get()
        fun chooseLesson(year: Int, month: Int, day: Int): String {
            lateinit var dialog: Dialog
            // The dialog is found by its tag and counts as ready once its radio group holds two
            // subjects.
            waitFor("the lesson dialog with its subjects") {
                val fragment = grade.supportFragmentManager.findFragmentByTag("lessonDate") as DialogFragment?
                fragment?.dialog?.also { dialog = it }?.findViewById<RadioGroup>(R.id.lesson_radio_group)?.childCount == 2
            }
            // Keeping the previous lesson lets the wait below require a different object, not just
            // any lesson.
            val before = grade.lesson
            // DatePicker months count from 0, so November, month 11, is passed as 10.
            dialog.findViewById<DatePicker>(R.id.lesson_date_picker).updateDate(year, month - 1, day)
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the lesson") { grade.lesson != null && grade.lesson !== before }
            return grade.lesson!!.id
        }
        val gradeRoot = grade.window.decorView
        val students = gradeRoot.recycler(R.id.students_recycler)

        // 2 November 2026 gives the synced lesson "lesson-1", with two students listed and one
        // grade each.
        assertEquals("lesson-1", chooseLesson(2026, 11, 2))
        waitFor("the students enrolled that day") { students.texts(R.id.text_view1) == listOf("Diallo, Amina", "Sow, Bakary") }
        assertEquals(listOf("1", "1"), students.texts(R.id.text_view3))

        // The organization and its first subject are read from the database to preset the next
        // dialogs.
        val organization = io { db(grade).organizationDao.getByGroupId(1)!! }
        val reading = io { db(grade).subjectDao.getByOrganization(1)[0] }
        LessonDateDialog.newInstance(organization, LocalDate(2026, 12, 7), reading).show(grade.supportFragmentManager, "lessonDate")
        val newLesson = chooseLesson(2026, 12, 7)
        // On the new date three students are listed, all without grades.
        waitFor("all three students") { students.texts(R.id.text_view3) == listOf("0", "0", "0") }
        LessonDateDialog.newInstance(organization, LocalDate(2026, 12, 7), reading).show(grade.supportFragmentManager, "lessonDate")
        // Picking the same date and subject again must return the same lesson id rather than
        // another lesson.
        assertEquals(newLesson, chooseLesson(2026, 12, 7))

        students.rows()[0].performClick()
        val skills = { gradeRoot.recycler(R.id.grades_recycler) }
        waitFor("the subject's skills") { gradeRoot.findViewById<View>(R.id.grades_recycler) != null && skills().texts(R.id.text_second) == listOf("Letters", "Words") }
        // Every skill card starts out showing Ungraded.
        assertTrue(skills().rows().all { (it.findViewById<TextSwitcher>(R.id.switcher).currentView as TextView).text == "Ungraded" })

        val card = skills().rows()[0]
        // Tick 2 saves mark 2, which raises the first student's count from 0 to 1.
        card.touchTick(2)
        assertTrue(card.descriptions().toString(), "With help" in card.descriptions())
        waitFor("the saved mark and the raised count") { students.texts(R.id.text_view3) == listOf("1", "0", "0") }
        assertEquals(listOf(2), io { db(grade).gradeDao.getGrades(1, newLesson) }.map { it.mark })

        // Tick 0 clears the mark, after which getGrades returns nothing for this student and
        // lesson.
        card.touchTick(0)
        assertTrue(card.descriptions().toString(), "Ungraded" in card.descriptions())
        waitFor("the cleared mark") { students.texts(R.id.text_view3) == listOf("0", "0", "0") }
        assertEquals(emptyList<Any>(), io { db(grade).gradeDao.getGrades(1, newLesson) })
        card.touchTick(3)
        grade.onBackPressedDispatcher.onBackPressed() // leaving at once still keeps the edit
        waitFor("the mark") { students.texts(R.id.text_view3) == listOf("1", "0", "0") }

        // A fresh MainActivity reaches the sync screen through its open button.
        val sync = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        sync.findViewById<View>(R.id.open_sync_button).performClick()
        val syncRoot = sync.window.decorView
        // Two changes are pending, and after the sync the server holds the new lesson and its
        // grade with mark 3.
        waitFor("two pending") { syncRoot.findViewById<View>(R.id.pending_count_text) != null && syncRoot.text(R.id.pending_count_text) == "2" }
        syncRoot.findViewById<View>(R.id.sync_button).performClick()
        waitFor("nothing pending") { syncRoot.text(R.id.pending_count_text) == "0" && syncRoot.findViewById<View>(R.id.sync_button).isEnabled }
        assertTrue(server.records("lessons").any { it["id"].asString == newLesson })
        assertTrue(server.records("grades").any { it["lesson_id"].asString == newLesson && it["mark"].asInt == 3 })

        // More skills than fit, with two or three descriptors: each card scrolled into view reaches its skill's top mark.
        io { (6L..25L).forEach { id -> with(db(grade)) {
            skillDao.insertAll(listOf(Skill(id, "Skill $id", "", 1)))
            assignmentDao.insertAll(listOf(Assignment(id, 1, id)))
            // Skills 6 to 25 get 2 + id % 2 descriptors: even ids get two and odd ids three. For
            // example, skill 7 has Mark 1 of 7 to Mark 3 of 7.
            gradeDescriptorDao.insertAll((1..2 + id.toInt() % 2).map { GradeDescriptor(it, "Mark $it of $id", id) })
        } } }
        // The second student's cards include the generated skills.
        students.rows()[1].performClick()
        waitFor("the many skills") { gradeRoot.findViewById<View>(R.id.grades_recycler) != null && skills().childCount > 0 }
        // Three scrolls of one screen height each bring new cards into view, and each visible
        // generated card is set to its top tick.
        repeat(3) {
            skills().scrollBy(0, skills().height)
            shadowOf(Looper.getMainLooper()).idle()
            skills().rows().filter { it.text(R.id.text_second).startsWith("Skill") }.forEach { row ->
                val id = row.text(R.id.text_second).removePrefix("Skill ").toInt()
                row.touchTick(3)
                // The top tick must show the skill's last descriptor, for example Mark 2 of 8 or
                // Mark 3 of 7.
                assertTrue(row.descriptions().toString(), "Mark ${2 + id % 2} of $id" in row.descriptions())
            }
        }
    }

    private fun db(activity: GradeActivity) = activity.database
    /**
     * Runs the block on the IO dispatcher and blocks the test thread until it returns.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
