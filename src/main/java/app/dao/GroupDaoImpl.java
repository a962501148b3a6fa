/*
 * Implements GroupDao on Room. Inserts bind a group's id, name, chapter and deletion date. The
 * per-chapter listing joins enrollments to count active students, and the id lookup and bulk
 * delete build an IN list sized to their input. Writes mark the transaction successful only after
 * the statement returns, so a failure rolls back.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.evverel.tracker.model.Group;
import org.evverel.tracker.model.converters.DateTypeConverter;

/**
 * Reads and writes the groups table. Each write runs in its own transaction.
 */
public final class GroupDaoImpl extends GroupDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Group> insertAdapter;

  public GroupDaoImpl(RoomDatabase database) {
    this.database = database;
    // Four columns in createQuery order. A null deletedAt binds NULL, which
    // getGroupsWithStudentCount requires before it lists a group.
    this.insertAdapter = new EntityInsertionAdapter<Group>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Group entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getGroupName());
        statement.bindLong(3, entity.getChapterId());
        final Long _tmp = DateTypeConverter.INSTANCE.toLong(entity.getDeletedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a stored group that clashes on a uniqueness constraint is overwritten
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `groups` (`_id`,`groupName`,`chapterId`,`deletedAt`) VALUES (?,?,?,?)";
      }
    };
  }

  public static List emptyGroupList() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List<Group> groups) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(groups);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * The enrollment filter sits in the ON clause, not in WHERE, so a group with no active
   * enrollment still yields a row. Its count is 0 because count skips the NULL studentId the LEFT
   * JOIN supplies. DISTINCT counts a student enrolled twice only once; for example, active
   * enrollments of students 1, 1 and 2 plus an inactive one of student 3 give studentCount 2.
   */
  @Override
  public List<Group.GroupWithStudentCount> getGroupsWithStudentCount(final long chapterId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT g._id, g.groupName, g.chapterId, count(DISTINCT e.studentId) AS studentCount FROM groups g LEFT JOIN enrollments e ON e.groupId = g._id AND e.inactiveSince IS NULL WHERE g.chapterId = ? AND g.deletedAt IS NULL GROUP BY g._id ORDER BY g.groupName", 1);
    _statement.bindLong(1, chapterId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<Group.GroupWithStudentCount> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position, matching the SELECT order: id, name, chapter, count.
        _result.add(new Group.GroupWithStudentCount(_cursor.getLong(0), _cursor.getString(1), _cursor.getLong(2), _cursor.getInt(3)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getIdsByChapterIds(final List<Long> chapterIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id FROM groups WHERE chapterId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, chapterIds.size());
    _stringBuilder.append(")");
    // The argument count given to acquire must equal the number of placeholders appended, one per
    // chapter id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), chapterIds.size());
    int _argIndex = 1;
    for (Long _item : chapterIds) {
      _statement.bindLong(_argIndex++, _item);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes rows of groups only. Deleting the enrollments that point to these ids is done by
   * EnrollmentDao.deleteByGroupIds.
   */
  @Override
  public int deleteByIds(final List<Long> groupIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM groups WHERE _id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, groupIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : groupIds) {
      _stmt.bindLong(_argIndex++, _item);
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
}
