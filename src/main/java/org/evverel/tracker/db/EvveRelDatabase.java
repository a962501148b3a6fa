/*
 * Declares one abstract DAO getter per table, and a clearAllTables that empties all twelve tables
 * in one pass. Kotlin code reads the getters as properties, such as db.syncTimeDao in SyncWorker.
 */
package org.evverel.tracker.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.AssignmentDao;
import app.dao.ChapterDao;
import app.dao.EnrollmentDao;
import app.dao.GradeDao;
import app.dao.GradeDescriptorDao;
import app.dao.GroupDao;
import app.dao.LessonDao;
import app.dao.OrganizationDao;
import app.dao.SkillDao;
import app.dao.StudentDao;
import app.dao.SubjectDao;
import app.dao.SyncTimeDao;

/**
 * The app's Room database of twelve tables; Room builds {@link EvveRelDatabase_Impl}, found by
 * name.
 */
public abstract class EvveRelDatabase extends b0.r_2 {

  public abstract AssignmentDao getAssignmentDao();

  public abstract ChapterDao getChapterDao();

  public abstract LessonDao getLessonDao();

  public abstract EnrollmentDao getEnrollmentDao();

  public abstract GradeDao getGradeDao();

  public abstract GroupDao getGroupDao();

  public abstract GradeDescriptorDao getGradeDescriptorDao();

  public abstract OrganizationDao getOrganizationDao();

  public abstract SkillDao getSkillDao();

  public abstract StudentDao getStudentDao();

  public abstract SubjectDao getSubjectDao();

  public abstract SyncTimeDao getSyncTimeDao();

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    // _db runs the statements, while the transaction calls go to this class.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    // setTransactionSuccessful is reached only when all twelve DELETEs succeed; finally runs
    // endTransaction on success and on an exception alike.
    try {
      for (String table : new String[] {"assignments", "chapters", "enrollments", "grades",
          "grade_descriptors", "groups", "lessons", "organizations", "skills", "students",
          "subjects", "sync_time"}) {
        // Backticks quote each name as an identifier, so groups is read as a table name.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }
}
