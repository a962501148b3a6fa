/*
 * Implements GradeDao on Room. Writes bind a grade's status, student, lesson, skill, mark and
 * deletion date into prepared statements. Reads map cursor rows back into Grade objects through
 * one shared helper, and two count queries are exposed as flows that Room re-runs when the grades
 * table changes. No id column is written; student, lesson and skill together pick the row to
 * delete, and OR REPLACE settles clashes on insert and when grades move between lessons. Every
 * query that looks at updatedStatus treats 0 as uploaded.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import org.evverel.tracker.model.Grade;
import org.evverel.tracker.model.converters.DateTypeConverter;

/**
 * Reads and writes the grades table, keyed by student, lesson and skill. Each write runs in its
 * own transaction.
 */
public final class GradeDaoImpl extends GradeDao {
  private final RoomDatabase database;

  /**
   * Serves insertAll and, through it, GradeDao.insertGrades.
   */
  private final EntityInsertionAdapter<Grade> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Grade> deleteAdapter;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement to callers one at a
   * time, so each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement changeLessonIdStatement;

  public GradeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Grade>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Grade entity) {
        statement.bindLong(1, entity.getUpdatedStatus());
        statement.bindLong(2, entity.getStudentId());
        statement.bindString(3, entity.getLessonId());
        statement.bindLong(4, entity.getSkillId());
        // A grade without a mark is stored with a NULL mark. Such rows are left out of
        // observeSyncedCount even when their status is 0.
        if (entity.getMark() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getMark());
        }
        final Long _tmp = DateTypeConverter.INSTANCE.toLong(entity.getDeletedAt());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a grade that clashes with a stored one on a uniqueness constraint
        // replaces it. Where the key columns are unique, saving a grade again through insertGrades
        // overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `grades` (`updatedStatus`,`studentId`,`lessonId`,`skillId`,`mark`,`deletedAt`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Grade>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Grade entity) {
        // The three key values fill the WHERE placeholders in the same order; the passed grade's
        // mark, status and deletedAt play no part.
        statement.bindLong(1, entity.getStudentId());
        statement.bindString(2, entity.getLessonId());
        statement.bindLong(3, entity.getSkillId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `grades` WHERE `studentId` = ? AND `lessonId` = ? AND `skillId` = ?";
      }
    };
    this.changeLessonIdStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, where a row under the new lesson id already shares the moved row's
        // unique columns, SQLite deletes it and keeps the moved row. Example, if student, lesson
        // and skill are unique: with rows (5, a, 2) and (5, b, 2), changeLessonId(a, b) leaves one
        // row (5, b, 2) holding the mark from a.
        return "UPDATE OR REPLACE grades SET lessonId = ? WHERE lessonId = ?";
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns SQLite's row id for each grade in list order; all rows commit together or none do.
   */
  @Override
  public long[] insertAll(final List<Grade> grades) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(grades);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Grade grade) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handle(grade);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Grade> getGrades(final long studentId, final String lessonId) {
    // Two parameters: the student id as a number and the lesson id as text. The query helper runs
    // and releases the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM grades WHERE studentId = ? AND lessonId = ?", 2);
    _statement.bindLong(1, studentId);
    _statement.bindString(2, lessonId);
    return query(_statement);
  }

  @Override
  public List<Grade> getUnsynced() {
    // Takes no parameters and returns every row with a non-zero status, whatever its mark.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM grades WHERE updatedStatus != 0", 0));
  }

  @Override
  public Flow<Integer> observeUnsyncedCount() {
    return observeCount("SELECT count(*) FROM grades WHERE updatedStatus != 0");
  }

  @Override
  public Flow<Integer> observeSyncedCount() {
    return observeCount("SELECT count(*) FROM grades WHERE updatedStatus = 0 AND mark IS NOT NULL");
  }

  /**
   * Room's invalidation tracker watches the grades table and re-runs the callable after each
   * change to it, emitting the new count. The false argument means the callable is not wrapped in
   * a transaction. Each run acquires and releases its own query object.
   */
  private Flow<Integer> observeCount(final String sql) {
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"grades"}, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        // count(*) yields exactly one row, so the 0 fallback covers only an empty cursor.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  /**
   * Shared by getGrades and getUnsynced. The caller's query is consumed here and returned to
   * Room's pool in the finally block, so it must not be used after this call.
   */
  private List<Grade> query(final RoomSQLiteQuery _statement) {
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<Grade> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are looked up by name, so a query must select mark, deletedAt, updatedStatus,
        // studentId, lessonId and skillId, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        final int _indexOfMark = _cursor.getColumnIndexOrThrow("mark");
        // NULL is checked before reading because Cursor.getInt returns a primitive and cannot give
        // null, so an unset mark stays null.
        final Integer _tmpMark = _cursor.isNull(_indexOfMark) ? null : _cursor.getInt(_indexOfMark);
        final int _indexOfDeletedAt = _cursor.getColumnIndexOrThrow("deletedAt");
        // deletedAt is read as a nullable Long and turned back into a date by DateTypeConverter,
        // the reverse of the insert binding.
        final Long _tmpDeletedAt = _cursor.isNull(_indexOfDeletedAt) ? null : _cursor.getLong(_indexOfDeletedAt);
        _result.add(new Grade(_cursor.getInt(_cursor.getColumnIndexOrThrow("updatedStatus")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("studentId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("lessonId")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("skillId")),
            _tmpMark, DateTypeConverter.INSTANCE.toDate(_tmpDeletedAt)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as EnrollmentDao.deleteByGroupIds, but with text ids. For example, lessonIds [L1,
   * L2] builds IN (?,?), binds L1 at 1 and L2 at 2, and returns the count of deleted grades.
   */
  @Override
  public int deleteByLessonIds(final List<String> lessonIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM grades WHERE lessonId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, lessonIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : lessonIds) {
      _stmt.bindString(_argIndex++, _item);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void changeLessonId(final String oldLessonId, final String newLessonId) {
    this.database.assertNotSuspendingTransaction();
    // The new id goes first because it fills the SET placeholder; the old id goes second for the
    // WHERE clause.
    final SupportSQLiteStatement _stmt = this.changeLessonIdStatement.acquire();
    _stmt.bindString(1, newLessonId);
    _stmt.bindString(2, oldLessonId);
    // The outer finally releases the shared statement even if beginTransaction or the update
    // throws, so later calls can acquire it again.
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.changeLessonIdStatement.release(_stmt);
    }
  }
}
