/*
 * Exercises each DAO of the Room database against a fresh in-memory instance that is built before
 * every test and closed after it, so no test sees another test's rows. Each test writes rows
 * through insert or insertAll, reads them back through the finder queries, LiveData or Flow, and
 * checks the row counts the deletes return. The await helper drives Robolectric's main looper so
 * that LiveData observers receive the updates caused by table changes. The last test uses
 * DatabaseModule's file-backed database instead, to check that a closed database reopens with its
 * data.
 */
package org.evverel.tracker.db

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.evverel.tracker.model.*
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The queries and writes the app makes, on the generated Room database. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    /**
     * The Robolectric application context, used both for the in-memory builder and for deleting
     * the named database file in the last test.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: EvveRelDatabase
    /**
     * All enrollment windows and lesson dates are set relative to this fixed day, so the results
     * do not depend on when the tests run.
     */
    private val day = LocalDate(2026, 3, 2)

    @Before
    fun open() {
        // allowMainThreadQueries lets the blocking DAO calls run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, EvveRelDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Only id and lastName vary, so a display name comes out as "lastName, Ana", e.g. "Enrolled,
     * Ana".
     */
    private fun student(id: Long, lastName: String) = Student(id, "Ana", lastName, Date(0), gender = "F")
    /**
     * A null until leaves the enrollment open-ended, as e1 below is.
     */
    private fun enrollment(id: String, groupId: Long, studentId: Long, since: LocalDate, until: LocalDate? = null) =
        Enrollment(id, since, until, Date(0), Date(0), groupId, studentId)

    /** Waits, with an observer attached, until the LiveData holds a value that passes the check. */
    private fun <T> LiveData<T>.await(check: (T) -> Boolean): T {
        // Up to 300 rounds of 10 ms, about three seconds. Each round idles the main looper first,
        // so that pending LiveData deliveries run before value is read.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The non-local return ends await with the first value that passes the check.
            value?.let { if (check(it)) return it }
            Thread.sleep(10)
        }
        // Reports the last value seen, so a timeout shows how far the data got.
        throw AssertionError("last value: $value")
    }

    @Test
    fun assignmentsAreReplacedByIdAndDeletedBySubject() {
        // The returned row ids equal the primary keys that were given.
        val ids = db.assignmentDao.insertAll(listOf(Assignment(1, 10, 100), Assignment(2, 10, 101), Assignment(3, 11, 100)))
        assertArrayEquals(longArrayOf(1, 2, 3), ids)
        // Same id 1 with subject 12 replaces the earlier row, so subject 10 keeps only assignment
        // 2 (count 1), and subjects 11 and 12 then hold assignments 3 and 1 (count 2).
        db.assignmentDao.insertAll(listOf(Assignment(1, 12, 100)))
        assertEquals(1, db.assignmentDao.deleteBySubjectIds(listOf(10L)))
        assertEquals(2, db.assignmentDao.deleteBySubjectIds(listOf(11L, 12L)))
    }

    @Test
    fun chaptersOfOrganizations() {
        // Chapter 4 has a null organization, so no organization query matches it.
        db.chapterDao.insertAll(listOf(Chapter(1, "North", 7), Chapter(2, "South", 7), Chapter(3, "East", 8), Chapter(4, "Loose", null)))
        // Reinserting id 2 replaces the row: the finder below returns the new name and no
        // duplicate.
        db.chapterDao.insertAll(listOf(Chapter(2, "South Renamed", 7)))
        assertEquals(listOf("North", "South Renamed"), db.chapterDao.findByOrganizationId(7).map { it.chapterName })
        assertEquals(setOf(1L, 2L, 3L), db.chapterDao.findIdsByOrganizationIds(listOf(7L, 8L)).toSet())
        // Chapters 1 and 3 are removed (count 2), which leaves only chapter 2 across organizations
        // 7 and 8.
        assertEquals(2, db.chapterDao.deleteByIds(listOf(1L, 3L)))
        assertEquals(listOf(2L), db.chapterDao.findIdsByOrganizationIds(listOf(7L, 8L)))
    }

    @Test
    fun subjectsOfOrganizations() {
        db.subjectDao.insertAll(listOf(Subject(1, "Reading", 7), Subject(2, "Maths", 7), Subject(3, "Art", 8)))
        // The result is not sorted by name, since Reading comes back before Maths.
        assertEquals(listOf("Reading", "Maths"), db.subjectDao.getByOrganization(7).map { it.subjectName })
        assertEquals(setOf(1L, 2L), db.subjectDao.getIdsByOrganizations(listOf(7L)).toSet())
        // Subject 3 belongs to organization 8 yet is counted: deleteByIds does not look at the
        // organization.
        assertEquals(2, db.subjectDao.deleteByIds(listOf(1L, 3L)))
        assertEquals(listOf(2L), db.subjectDao.getIdsByOrganizations(listOf(7L, 8L)))
    }

    @Test
    fun organizationsExcludingIdsAndOfAGroup() = runBlocking {
        db.organizationDao.insertAll(listOf(Organization(7, "Alpha"), Organization(8, "Beta"), Organization(9, "Gamma")))
        db.chapterDao.insertAll(listOf(Chapter(1, "North", 8)))
        db.groupDao.insertAll(listOf(Group(5, "G5", 1)))
        // Excluding 7 and 9 out of the three organizations leaves only 8.
        assertEquals(listOf(8L), db.organizationDao.getOrganizationsExcluding(listOf(7L, 9L)).map { it.id })
        // Resolved through group 5, then its chapter 1, then that chapter's organization 8.
        assertEquals(Organization(8, "Beta"), db.organizationDao.getByGroupId(5))
        // Group 6 does not exist, so the lookup yields null rather than throwing.
        assertNull(db.organizationDao.getByGroupId(6))
        db.organizationDao.deleteList(listOf(Organization(9, "Gamma")))
        assertEquals(setOf(7L, 8L), db.organizationDao.getAllIds().toSet())
        // first() takes the Flow's current emission and then stops collecting.
        assertEquals(listOf("Alpha", "Beta"), db.organizationDao.observeAll().first().map { it.organizationName })
    }

    @Test
    fun skillsOfASubjectWithGradeDescriptorsAlsoPast999() {
        // 1001 skills put the lookup for one subject past 999 skill ids, the case the test name
        // singles out.
        val skills = (1L..1001L).map { Skill(it, "Skill $it", "d", 7) }
        db.skillDao.insertAll(skills)
        db.subjectDao.insertAll(listOf(Subject(1, "Reading", 7), Subject(2, "Maths", 7)))
        // Each skill is assigned to subject 1 under an assignment id equal to the skill id.
        // Assignment 5000 also puts skill 1 under subject 2.
        db.assignmentDao.insertAll(skills.map { Assignment(it.id, 1, it.id) } + Assignment(5000, 2, 1))
        // Two descriptors per skill, mark 1 "low" and mark 2 "high", 2002 rows in all.
        db.gradeDescriptorDao.insertAll(skills.flatMap { listOf(GradeDescriptor(1, "low ${it.id}", it.id), GradeDescriptor(2, "high ${it.id}", it.id)) })

        val ofSubject1 = db.skillDao.getSkillsBySubject(1)
        assertEquals(1001, ofSubject1.size)
        // Every skill carries only its own two descriptors, in the order low then high.
        assertTrue(ofSubject1.all { s -> s.gradeDescriptors.map { it.gradeDescription } == listOf("low ${s.skill.id}", "high ${s.skill.id}") })
        val ofSubject2 = db.skillDao.getSkillsBySubject(2)
        assertEquals(listOf(1L), ofSubject2.map { it.skill.id })
        assertEquals(listOf(1, 2), ofSubject2[0].gradeDescriptors.map { it.mark })
    }

    @Test
    fun studentsOfALessonWithGradeCountsOnlyWhenEnrolledThatDay() {
        // Only student 1 is enrolled in group 1 on day. e2 ended the day before, e3 starts the day
        // after, and e4 is in group 2.
        db.studentDao.insertAll(listOf(student(1, "Enrolled"), student(2, "Left"), student(3, "Later"), student(4, "OtherGroup")))
        db.enrollmentDao.insertAll(listOf(
            enrollment("e1", 1, 1, day.minusDays(10)),
            enrollment("e2", 1, 2, day.minusDays(10), day.minusDays(1)),
            enrollment("e3", 1, 3, day.plusDays(1)),
            enrollment("e4", 2, 4, day.minusDays(10))))
        // Fourth argument group 1, fifth subject 1; the second is 0, which counts as synced in the
        // lesson tests below.
        db.lessonDao.insert(Lesson("L1", 0, day, 1, 1))
        // One graded mark for student 1 on L1, so the first expected count is 1.
        db.gradeDao.insertAll(listOf(Grade(0, 1, "L1", 100, 2)))

        val live = db.studentDao.getStudentsWithGradeCount("L1")
        // An active observer makes the LiveData requery whenever the tables change; without it,
        // await would never see a new value.
        live.observeForever(Observer { })
        assertEquals(listOf(StudentNameWithGradeCount(1, "Enrolled, Ana", null, 1)), live.await { it.isNotEmpty() })
        // One grade with mark 3 and one with a null mark: the count goes from 1 to 2, not 3, so a
        // null mark is not counted.
        db.gradeDao.insertAll(listOf(Grade(0, 1, "L1", 101, 3), Grade(0, 1, "L1", 102, null)))
        // The check waits past the stale count of 1 instead of reading it at once.
        assertEquals(2L, live.await { it[0].gradeCount != 1L }[0].gradeCount)

        db.studentDao.updateNickname(1, "Nana")
        assertEquals("Nana", live.await { it[0].nickname != null }[0].nickname)
        // Students 2 and 3 are included although they are not enrolled on day: this query ignores
        // enrollment dates.
        assertEquals(listOf(1L, 2L, 3L), db.studentDao.getStudentIdsByGroups(listOf(1L)).sorted())
        // Reinserting student 3 with deletedAt set lets purgeDeleted remove it, so the delete that
        // follows finds only student 2 and returns 1.
        db.studentDao.insertAll(listOf(student(3, "Later").copy(deletedAt = Date())))
        db.studentDao.purgeDeleted()
        assertEquals(1, db.studentDao.deleteByIds(listOf(2L, 3L)))
    }

    @Test
    fun lessonsByIdGroupSubjectDateAndUnsynced() = runBlocking {
        val dao = db.lessonDao
        // Lesson A has state 0, while B and C have states 1 and 2, so both B and C count as
        // unsynced.
        dao.insertAll(listOf(Lesson("A", 0, day, 1, 1), Lesson("B", 1, day, 1, 2), Lesson("C", 2, day.plusDays(1), 2, 1)))
        assertEquals(Lesson("A", 0, day, 1, 1), dao.getLessonById("A"))
        assertNull(dao.getLessonById("Z"))
        assertEquals("B", dao.findByGroupSubjectDate(1, 2, day.toString())?.id)
        // Same group and subject on another date finds nothing: the date is matched as ISO text.
        assertNull(dao.findByGroupSubjectDate(1, 2, day.plusDays(1).toString()))
        assertEquals(listOf("B", "C"), dao.getUnsynced().map { it.id }.sorted())
        assertEquals(2, dao.observeUnsyncedCount().first())

        // Setting B's state to 0 drops the unsynced count from 2 to 1.
        dao.update(Lesson("B", 0, day, 1, 2))
        assertEquals(1, dao.observeUnsyncedCount().first())
        assertEquals(listOf("A", "B"), dao.getIdsByGroupIds(listOf(1L)).sorted())
        // Only C exists, so the count is 1. The unknown id Z is ignored without error.
        assertEquals(1, dao.deleteLessonsByIds(listOf("C", "Z")))
        // A is only marked deleted here; deleteDeleted removes it, leaving B as the one lesson in
        // groups 1 and 2.
        dao.update(Lesson("A", 0, day, 1, 1, deletedAt = Date()))
        dao.deleteDeleted()
        assertEquals(listOf("B"), dao.getIdsByGroupIds(listOf(1L, 2L)))
    }

    @Test
    fun replacingALessonMovesItsGrades() {
        db.lessonDao.insert(Lesson("local", 1, day, 1, 1))
        db.gradeDao.insertGrades(listOf(Grade(studentId = 1, lessonId = "local", skillId = 100, mark = 2)))
        // The old id disappears and its grade now belongs to "server", with the mark 2 kept.
        db.lessonDao.replaceLesson(Lesson("local", 1, day, 1, 1), Lesson("server", 0, day, 1, 1))
        assertNull(db.lessonDao.getLessonById("local"))
        assertEquals("server", db.lessonDao.findByGroupSubjectDate(1, 1, day.toString())?.id)
        assertEquals(listOf(2), db.gradeDao.getGrades(1, "server").map { it.mark })
    }

    @Test
    fun gradesOfAStudentInALessonUnsyncedAndDeletedByLesson() {
        // insertAll stores status 0 as given, so getUnsynced starts empty.
        db.gradeDao.insertAll(listOf(Grade(0, 1, "L1", 100, 2), Grade(0, 2, "L1", 100, 3), Grade(0, 1, "L2", 100, 1)))
        val mine = db.gradeDao.getGrades(1, "L1")
        assertEquals(listOf(Grade(0, 1, "L1", 100, 2)), mine)
        assertTrue(db.gradeDao.getUnsynced().isEmpty())

        mine[0].mark = null
        // Grade 100 already exists, so its row is updated and flagged UPDATED. Grade 101 is new
        // and is flagged CREATED.
        db.gradeDao.insertGrades(mine + Grade(studentId = 1, lessonId = "L1", skillId = 101, mark = 1))
        assertEquals(setOf(Grade(Constants.UPDATED, 1, "L1", 100, null), Grade(Constants.CREATED, 1, "L1", 101, 1)),
            db.gradeDao.getUnsynced().toSet())

        // L1 now has three grades: student 1 for skills 100 and 101, and student 2 for skill 100.
        // Rewriting grade 100 did not add a row.
        assertEquals(3, db.gradeDao.deleteByLessonIds(listOf("L1")))
        // The unsynced part of this list is empty; the single "L2" comes from getGrades, so only
        // L1's grades were removed.
        assertEquals(listOf("L2"), db.gradeDao.getUnsynced().map { it.lessonId } + db.gradeDao.getGrades(1, "L2").map { it.lessonId })
    }

    @Test
    fun groupsOfAChapterWithStudentCounts() {
        // Group 4 is marked deleted, so it stays out of the counts while it still shows up in the
        // id lookup.
        db.groupDao.insertAll(listOf(Group(1, "B-group", 10), Group(2, "A-group", 10), Group(3, "Other", 11), Group(4, "Gone", 10, Date())))
        db.enrollmentDao.insertAll(listOf(
            enrollment("e1", 1, 1, day), enrollment("e2", 1, 2, day), enrollment("e3", 1, 3, day, day.plusDays(5)), enrollment("e4", 3, 4, day)))
        // Sorted by name, so A-group comes first with 0 students. B-group counts 2 of its three
        // enrollments, leaving out e3, the one with an until date.
        assertEquals(listOf(Group.GroupWithStudentCount(2, "A-group", 10, 0), Group.GroupWithStudentCount(1, "B-group", 10, 2)),
            db.groupDao.getGroupsWithStudentCount(10))
        assertEquals(setOf(1L, 2L, 3L, 4L), db.groupDao.getIdsByChapterIds(listOf(10L, 11L)).toSet())
        // Deleting groups 1 and 3 returns 2. Group 3's enrollment e4 is removed separately on the
        // next line.
        assertEquals(2, db.groupDao.deleteByIds(listOf(1L, 3L)))
        assertEquals(1, db.enrollmentDao.deleteByGroupIds(listOf(3L)))
        assertEquals(listOf(2L, 4L), db.groupDao.getIdsByChapterIds(listOf(10L, 11L)).sorted())
    }

    @Test
    fun syncTimesByEntityAndInOrder() = runBlocking {
        val dao = db.syncTimeDao
        dao.insert(SyncTime(SyncTime.GRADES, "t1", SyncTime.SYNC_STATUS_SUCCESS, "ok"))
        dao.insert(SyncTime(SyncTime.ORGANIZATIONS, "t2", SyncTime.SYNC_STATUS_FAILURE, "boom"))
        // update overwrites the GRADES row whole: timestamp, status and message.
        dao.update(SyncTime(SyncTime.GRADES, "t3", SyncTime.SYNC_STATUS_SUCCESS, "again"))
        assertEquals(SyncTime(SyncTime.GRADES, "t3", SyncTime.SYNC_STATUS_SUCCESS, "again"), dao.getByEntity(SyncTime.GRADES))
        // An entity with no row yields null.
        assertNull(dao.getByEntity(SyncTime.SKILLS))
        assertEquals(listOf(SyncTime.ORGANIZATIONS, SyncTime.GRADES), dao.observeAll().first().map { it.entity })
        // purge empties the table, so the next emission is an empty list.
        dao.purge()
        assertEquals(emptyList<Any>(), dao.observeAll().first())
    }

    @Test
    fun fileDatabaseReopensAndValidatesItsSchema() = runBlocking(Dispatchers.IO) {
        // Removes any file left by an earlier run, so the first open creates the database from
        // scratch.
        context.deleteDatabase("evverel_tracker")
        val first = DatabaseModule().provideDatabase(context)
        first.organizationDao.insertAll(listOf(Organization(1, "Kept")))
        // Closing before reopening makes the second instance read the same file through a new
        // connection.
        first.close()
        val second = DatabaseModule().provideDatabase(context)
        // The row written through the first instance is found by the second.
        assertEquals(listOf(1L), second.organizationDao.getAllIds())
        second.close()
    }
}
