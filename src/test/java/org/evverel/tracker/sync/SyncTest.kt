/*
 * Runs SyncWorker end to end under Robolectric against a local EvveRelServer, with a fresh
 * in-memory database and the services from NetworkModule. The server URL reaches NetworkModule
 * through a system property, and a sign-in token is set on a shared AuthDetails in setUp, before
 * any sync builds its Retrofit. The sync helper builds every resource over the test's DAOs, hands
 * them to SyncWorker through a custom WorkerFactory and calls doWork synchronously. Tests then
 * change the server's data or access, or the local rows, sync again, and inspect tables, sync_time
 * rows and the requests and records the server saw.
 */
package org.evverel.tracker.sync

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.di2.NetworkModule
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.evverel.tracker.SyncWorker
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Grade
import org.evverel.tracker.model.Lesson
import org.evverel.tracker.model.SyncTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.EvveRelServer
import signin.GoogleSignIn

/** SyncWorker with NetworkModule's services and the real DAOs, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server is started when the field is created. JUnit makes one test instance per test, so
     * each test gets its own server, which tearDown stops.
     */
    private val server = EvveRelServer().start()
    private val network = NetworkModule()
    private lateinit var db: EvveRelDatabase
    /**
     * A single AuthDetails is used both by the worker and by the authenticated Retrofit, so tokens
     * set on it later apply to both. It is lazy, so it is created on first use in setUp.
     */
    private val authDetails by lazy { network.provideAuthDetails(context) }

    @Before
    fun setUp() {
        // Must be set before sync builds Retrofit, which happens again on every call.
        System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url)
        db = Room.inMemoryDatabaseBuilder(context, EvveRelDatabase::class.java).allowMainThreadQueries().build()
        // The prefix plus an account name is what the sign-in service accepts for that teacher
        // account.
        authDetails.googleIdToken = "${GoogleSignIn.TOKEN_PREFIX}teacher@example.org"
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    private fun sync(): ListenableWorker.Result {
        val gson = network.provideGson()
        val api = network.provideAuthenticatedRetrofit(gson, authDetails)
        // Ignores workerClassName and always builds a SyncWorker.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, parameters: WorkerParameters) =
                SyncWorker(appContext, parameters, db, authDetails, network.provideSignInService(network.provideRetrofit(gson)),
                    StudentResource(db.syncTimeDao, db.studentDao, network.provideStudentService(api)),
                    GroupResource(db.syncTimeDao, db.groupDao, network.provideGroupService(api)),
                    EnrollmentResource(db.syncTimeDao, db.enrollmentDao, network.provideEnrollmentService(api)),
                    ChapterResource(db.syncTimeDao, db.chapterDao, network.provideChapterService(api)),
                    OrganizationResource(db, network.provideOrganizationService(api)),
                    SubjectResource(db.syncTimeDao, db.subjectDao, network.provideSubjectService(api)),
                    AssignmentResource(db.syncTimeDao, db.assignmentDao, network.provideAssignmentService(api)),
                    SkillResource(db.syncTimeDao, db.skillDao, network.provideSkillService(api)),
                    LessonResource(db.syncTimeDao, db.lessonDao, network.provideLessonService(api), gson),
                    DeletedLessonResource(db.syncTimeDao, db.lessonDao, db.gradeDao, network.provideDeletedLessonService(api)),
                    GradeResource(db.gradeDao, db.syncTimeDao, network.provideGradeService(api), gson),
                    GradeDescriptorResource(db.syncTimeDao, db.gradeDescriptorDao, network.provideGradeDescriptorService(api)))
        }
        // doWork is called directly inside runBlocking, so the sync finishes before the asserts
        // run.
        return runBlocking { TestListenableWorkerBuilder<SyncWorker>(context).setWorkerFactory(factory).build().doWork() }
    }

    /**
     * Raw SQL bypasses the DAOs, so any table can be counted by name.
     */
    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    /**
     * Column 0 of every row is read as text, so numeric ids come back as strings such as "3".
     */
    private fun ids(sql: String) = db.openHelper.readableDatabase.query(sql).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
    /**
     * The !! makes a test fail at once when an entity has no sync_time row.
     */
    private fun syncTime(entity: String) = db.syncTimeDao.getByEntity(entity)!!

    @Test
    fun firstSyncFillsEveryTableAndLeavesASuccessRowPerEntity() {
        assertEquals(ListenableWorker.Result.success(), sync())
        // Row counts per table after a first sync of the server's seeded data.
        mapOf("organizations" to 2, "chapters" to 3, "groups" to 4, "students" to 4, "enrollments" to 4, "subjects" to 3,
            "skills" to 4, "assignments" to 4, "grade_descriptors" to 8, "lessons" to 2, "grades" to 3)
            .forEach { (table, rows) -> assertEquals(table, rows, count(table)) }
        val rows = db.openHelper.readableDatabase.query("SELECT entity, syncStatus FROM sync_time ORDER BY entity").use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) to c.getInt(1) } }
        // Seventeen sync_time rows, every one with success status.
        assertEquals(17, rows.size)
        assertTrue(rows.toString(), rows.all { it.second == SyncTime.SYNC_STATUS_SUCCESS })
        // The message takes the form "Updated N name", here with the 3 downloaded chapters.
        assertEquals("Updated 3 chapters", syncTime(SyncTime.CHAPTERS).syncMessage)
    }

    @Test
    fun secondSyncSendsTheStoredTimestampsAndAppliesOnlyWhatChanged() {
        sync()
        server.put("chapters", JsonObject().apply { addProperty("id", 1); addProperty("chapter_name", "Early"); addProperty("organization_id", 1) })
        // Cleared so that only the second sync's requests are checked.
        server.requests.clear()
        sync()
        // The second request carries last_synced_at=1, the timestamp stored by the first sync.
        assertTrue(server.requests.toString(), "GET /api/v1/chapters?last_synced_at=1" in server.requests)
        assertEquals("Updated 1 chapters", syncTime(SyncTime.CHAPTERS).syncMessage)
        // Only the changed chapter was downloaded; groups had nothing new.
        assertEquals("Updated 0 groups", syncTime(SyncTime.GROUPS).syncMessage)
        assertEquals("Early", db.chapterDao.findByOrganizationId(1).first { it.id == 1L }.chapterName)
        // The stored timestamp advances from 1 to 2 with the second download.
        assertEquals(2, syncTime(SyncTime.CHAPTERS).timestamp.toInt())
    }

    @Test
    fun aNewlyVisibleOrganizationMakesTheDependentDownloadsStartFromScratch() {
        sync()
        // Grants the teacher organization 3 between syncs.
        server.access.getValue("teacher@example.org").add(3)
        server.requests.clear()
        sync()
        // Both paths are matched exactly, with no last_synced_at query, so chapters and grades are
        // downloaded in full, which brings in organization 3's data.
        assertTrue(server.requests.toString(), "GET /api/v1/chapters" in server.requests && "GET /api/v1/grades" in server.requests)
        assertEquals(listOf("Evening"), db.chapterDao.findByOrganizationId(3).map { it.chapterName })
        assertNotNull(db.lessonDao.getLessonById("lesson-3"))
        assertEquals(1, db.gradeDao.getGrades(5, "lesson-3").size)
    }

    @Test
    fun anOrganizationThatDisappearsTakesItsDataWithIt() {
        sync()
        // Revokes organization 1; its chapters, groups, subjects and assignments go, and in the
        // seeded data every student, enrollment, lesson and grade goes with them.
        server.access.getValue("teacher@example.org").remove(1)
        sync()
        assertEquals(listOf(2L), db.organizationDao.getAllIds())
        assertEquals(listOf("3"), ids("SELECT _id FROM chapters"))
        assertEquals(listOf("4"), ids("SELECT _id FROM groups"))
        assertEquals(listOf("3"), ids("SELECT _id FROM subjects"))
        assertEquals(listOf("4"), ids("SELECT _id FROM assignments"))
        listOf("students", "enrollments", "lessons", "grades").forEach { assertEquals(it, 0, count(it)) }
    }

    @Test
    fun lessonsDeletedOnTheServerGoWithTheirGrades() {
        sync()
        // The server records lesson-1 as deleted, and the next sync removes it along with its
        // grades.
        server.deleteLesson("lesson-1")
        sync()
        assertNull(db.lessonDao.getLessonById("lesson-1"))
        assertEquals(listOf("lesson-2"), ids("SELECT DISTINCT lessonId FROM grades"))
        assertEquals("Removed 1 deleted lessons", syncTime(SyncTime.DELETED_LESSONS).syncMessage)
    }

    @Test
    fun newLessonsAndGradesAreUploadedAndEndSynced() {
        sync()
        // State 1 makes the lesson unsynced, so the next sync uploads it.
        db.lessonDao.insert(Lesson("mine", 1, LocalDate(2026, 12, 10), 1, 1))
        db.gradeDao.insertGrades(listOf(Grade(studentId = 2, lessonId = "mine", skillId = 1, mark = 3)))
        // Nulling student 1's marks on lesson-1 makes the sync delete those grades on the server
        // ("Deleted 1 grades") rather than upload them.
        db.gradeDao.insertGrades(db.gradeDao.getGrades(1, "lesson-1").onEach { it.mark = null })
        sync()
        assertTrue(server.records("lessons").any { it["id"].asString == "mine" && it["date"].asString == "2026-12-10" })
        assertEquals(listOf(3), server.records("grades").filter { it["lesson_id"].asString == "mine" }.map { it["mark"].asInt })
        assertTrue(server.records("grades").none { it["lesson_id"].asString == "lesson-1" && it["student_id"].asLong == 1L })
        // After a successful upload, no lesson or grade is left unsynced.
        assertTrue(db.lessonDao.getUnsynced().isEmpty() && db.gradeDao.getUnsynced().isEmpty())
        assertEquals("Uploaded 1/1 Lessons", syncTime(SyncTime.LESSON_UPLOAD).syncMessage)
        assertEquals("Uploaded 1 grades", syncTime(SyncTime.GRADE_UPLOAD).syncMessage)
        assertEquals("Deleted 1 grades", syncTime(SyncTime.GRADE_DELETION).syncMessage)
    }

    @Test
    fun aConflictReplacesTheLocalLessonWithTheServers() {
        sync()
        // A second new local lesson, for subject 2, which is uploaded without conflict.
        db.lessonDao.insert(Lesson("twin", 1, LocalDate(2026, 11, 2), 1, 2))
        // Lesson-1 is removed locally and recreated under another id with the same group, subject
        // and date, so uploading it conflicts with the server's lesson-1.
        db.lessonDao.deleteLessonsByIds(listOf("lesson-1"))
        db.lessonDao.insert(Lesson("twin-of-1", 1, LocalDate(2026, 11, 2), 1, 1))
        // This grade must follow the lesson: after the conflict it is uploaded under lesson-1.
        db.gradeDao.insertGrades(listOf(Grade(studentId = 3, lessonId = "twin-of-1", skillId = 2, mark = 2)))
        sync()
        assertNull(db.lessonDao.getLessonById("twin-of-1"))
        assertEquals("lesson-1", db.lessonDao.findByGroupSubjectDate(1, 1, "2026-11-02")?.id)
        assertTrue(server.records("grades").any { it["lesson_id"].asString == "lesson-1" && it["student_id"].asLong == 3L })
        // Both local lessons count as uploaded (2/2), the conflicting one included.
        assertEquals("Uploaded 2/2 Lessons", syncTime(SyncTime.LESSON_UPLOAD).syncMessage)
    }

    @Test
    fun aStreamedResponseWithItsMetaFirstIsReadWhole() {
        val grades = GradeResource(db.gradeDao, db.syncTimeDao, network.provideGradeService(network.provideAuthenticatedRetrofit(network.provideGson(), authDetails)), network.provideGson())
        // The grades sync_time row exists before streaming; the asserts then read the timestamp
        // and message left on it.
        db.syncTimeDao.insert(grades.entitySyncTime())
        var read = 0
        // The meta object comes before the "grades" array. The reader is handed the array and
        // returns 2 items read; the timestamp "9" from meta is stored, and that count goes into
        // the message.
        grades.streamResponse("""{"meta": {"timestamp": "9"}, "grades": [1, 2]}""".toResponseBody(), "grades") { reader ->
            reader.beginArray(); while (reader.hasNext()) { reader.nextInt(); read++ }; reader.endArray(); read
        }
        assertEquals(2, read)
        assertEquals("9", syncTime(SyncTime.GRADES).timestamp)
        assertEquals("Updated 2 grades", syncTime(SyncTime.GRADES).syncMessage)
    }

    @Test
    fun aFailingEndpointLeavesItsFailureRowWithTheMessage() {
        // The server fails the groups endpoint only. The worker still reports success, records the
        // failure for groups alone, and students still sync.
        server.failing.add("groups")
        assertEquals(ListenableWorker.Result.success(), sync())
        assertEquals(SyncTime.SYNC_STATUS_FAILURE, syncTime(SyncTime.GROUPS).syncStatus)
        assertEquals("Unknown Error", syncTime(SyncTime.GROUPS).syncMessage)
        assertEquals(SyncTime.SYNC_STATUS_SUCCESS, syncTime(SyncTime.STUDENTS).syncStatus)
    }

    @Test
    fun aWrongTokenIsRefused() {
        // A token for an account the server does not know fails the whole worker at
        // authentication, before any organization is downloaded.
        authDetails.googleIdToken = "${GoogleSignIn.TOKEN_PREFIX}stranger@example.org"
        assertEquals(ListenableWorker.Result.failure(), sync())
        assertEquals(SyncTime.SYNC_STATUS_FAILURE, syncTime(SyncTime.CORE_AUTHENTICATION).syncStatus)
        assertEquals(0, count("organizations"))

        // A forged authentication token on a direct call gets HTTP 401.
        authDetails.authenticationToken = "forged"
        val api = network.provideAuthenticatedRetrofit(network.provideGson(), authDetails)
        assertEquals(401, network.provideOrganizationService(api).getAll(null).execute().code())
    }
}
