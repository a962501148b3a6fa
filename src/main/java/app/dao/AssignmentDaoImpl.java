/*
 * Room-style implementation for the assignments table, with columns _id, subjectId and skillId.
 * The constructor builds three adapters holding the SQL and the argument binding for insert,
 * delete and update. The BaseDao write methods run those adapters inside a database transaction,
 * and deleteBySubjectIds builds its IN list at call time. Each transaction commits only when
 * setTransactionSuccessful was reached before endTransaction.
 */
package app.dao;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.evverel.tracker.model.Assignment;

public final class AssignmentDaoImpl extends AssignmentDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public AssignmentDaoImpl(RoomDatabase database) {
    this.database = database;
    // OR REPLACE makes inserting an existing _id overwrite that row instead of failing.
    this.insertAdapter = new EntityInsertionAdapter<Assignment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Assignment entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSubjectId());
        statement.bindLong(3, entity.getSkillId());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `assignments` (`_id`,`subjectId`,`skillId`) VALUES (?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Assignment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Assignment entity) {
        // Only the id is bound, so deletion matches by _id alone.
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `assignments` WHERE `_id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Assignment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Assignment entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSubjectId());
        statement.bindLong(3, entity.getSkillId());
        // The id is bound twice, as the new _id and as the WHERE key; both read getId, so the
        // row's id never changes through this statement.
        statement.bindLong(4, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `assignments` SET `_id` = ?,`subjectId` = ?,`skillId` = ? WHERE `_id` = ?";
      }
    };
  }

  /**
   * Reports no extra types for this DAO; the list returned is immutable.
   */
  public static List getRequiredTypes() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long[] ids;
    try {
      // Ids come back in the same order as items; a failure before setTransactionSuccessful rolls
      // back every row of the batch.
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(items);
      this.database.setTransactionSuccessful();
      ids = _result;
    } finally {
      this.database.endTransaction();
    }
    return ids;
  }

  @Override
  public int deleteBySubjectIds(final List subjectIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM assignments WHERE subjectId IN (");
    final int _inputSize = subjectIds.size();
    // One placeholder per id: subject ids [4, 9] give DELETE FROM assignments WHERE subjectId IN
    // (?,?), bound at positions 1 and 2. An empty list appends no placeholder and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    Iterator iterator = subjectIds.iterator();

    while(iterator.hasNext()) {
      // Every element must be a Long: a null element fails when unboxed for bindLong, and another
      // type fails on the cast.
      Long _item = (Long) iterator.next();
      _stmt.bindLong(_argIndex, _item);
      ++_argIndex;
    }

    this.database.beginTransaction();

    int deleted;
    try {
      // Returns the number of rows removed, which can exceed the number of ids since several
      // assignments can share one subject.
      deleted = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

    return deleted;
  }

  @Override
  public long insertAndReturnId(final Object item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long id;
    try {
      id = this.insertAdapter.insertAndReturnId(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return id;
  }

  @Override
  public void insert(final Object item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(final List items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final Object item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle's affected-row count is dropped, so deleting an id that is not stored goes
      // unreported.
      this.deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

}
