/*
 * Opens the app's Room database and exposes each of its DAOs for injection. provideDatabase builds
 * the database, and every other method only reads a DAO property off the database it is given. All
 * DAOs share one database only if callers build it once and pass that same instance to each
 * provider.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.dao.AssignmentDao
import app.dao.ChapterDao
import app.dao.EnrollmentDao
import app.dao.GradeDao
import app.dao.GradeDescriptorDao
import app.dao.GroupDao
import app.dao.LessonDao
import app.dao.OrganizationDao
import app.dao.SkillDao
import app.dao.StudentDao
import app.dao.SubjectDao
import app.dao.SyncTimeDao
import org.evverel.tracker.db.EvveRelDatabase

class DatabaseModule {
    /**
     * Each call builds a new database instance. "evverel_tracker" is the on-disk file name, so
     * changing it opens a different, empty database.
     */
    fun provideDatabase(context: Context): EvveRelDatabase =
        Room.databaseBuilder(
            context,
            EvveRelDatabase::class.java, "evverel_tracker"
        ).build()

    /**
     * The DAO providers do no work of their own. A returned DAO is tied to the database passed in,
     * so a DAO taken from a second built instance runs against that instance, not the first.
     */
    fun provideAssignmentDao(db: EvveRelDatabase): AssignmentDao = db.assignmentDao

    fun provideChapterDao(db: EvveRelDatabase): ChapterDao = db.chapterDao

    fun provideDeletedLessonDao(db: EvveRelDatabase): LessonDao = db.lessonDao

    fun provideEnrollmentDao(db: EvveRelDatabase): EnrollmentDao = db.enrollmentDao

    fun provideGradeDescriptorDao(db: EvveRelDatabase): GradeDescriptorDao = db.gradeDescriptorDao

    fun provideGradeDao(db: EvveRelDatabase): GradeDao = db.gradeDao

    fun provideGroupDao(db: EvveRelDatabase): GroupDao = db.groupDao

    fun provideLessonDao(db: EvveRelDatabase): LessonDao = db.lessonDao

    fun provideOrganizationDao(db: EvveRelDatabase): OrganizationDao = db.organizationDao

    fun provideSkillDao(db: EvveRelDatabase): SkillDao = db.skillDao

    fun provideStudentDao(db: EvveRelDatabase): StudentDao = db.studentDao

    fun provideSubjectDao(db: EvveRelDatabase): SubjectDao = db.subjectDao

    fun provideSyncTimeDao(db: EvveRelDatabase): SyncTimeDao = db.syncTimeDao

}
