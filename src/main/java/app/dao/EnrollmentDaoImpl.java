/*
 * Writes enrollment rows through Room. Each write method checks the calling context, opens a
 * transaction, runs one prepared statement, marks success, and ends the transaction in a finally
 * block, so a thrown exception leaves the transaction unmarked and Room rolls it back. Inserts go
 * through an INSERT OR REPLACE adapter that binds an enrollment's seven columns. Deleting one
 * entity goes through an adapter keyed on _id, and deleting by group builds its IN list at call
 * time. Date fields pass through the shared converters, and a null result becomes SQL NULL.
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

import org.evverel.tracker.model.Enrollment;
import org.evverel.tracker.model.converters.DateTypeConverter;
import org.evverel.tracker.model.converters.LocalDateTypeConverter;

public final class EnrollmentDaoImpl extends EnrollmentDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and used by every insert method. Room compiles its statement
   * once and binds each entity through bind below.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Used only by delete(Object). It matches a row by _id alone, so the other fields of the passed
   * entity do not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public EnrollmentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Enrollment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Enrollment entity) {
        // Placeholders are numbered from 1 in the column order of createQuery. Moving a column in
        // the SQL without moving its bind here would write values into the wrong columns.
        statement.bindString(1, entity.getId());
        String _tmp;
        // Both local dates go through LocalDateTypeConverter as text. A null result is bound as
        // SQL NULL instead of being passed to bindString.
        _tmp = LocalDateTypeConverter.INSTANCE.toString(entity.getActiveSince());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }

        _tmp = LocalDateTypeConverter.INSTANCE.toString(entity.getInactiveSince());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }

        final Long _tmp_1;
        // createdAt and updatedAt are stored as integers from DateTypeConverter, and a null date
        // becomes NULL in columns 4 and 5.
        _tmp_1 = DateTypeConverter.INSTANCE.toLong(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }

        final Long _tmp_2;
        _tmp_2 = DateTypeConverter.INSTANCE.toLong(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }

        // groupId and studentId are bound directly as numbers; deleteByGroupIds matches rows on
        // this groupId column.
        statement.bindLong(6, entity.getGroupId());
        statement.bindLong(7, entity.getStudentId());
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint of the table is deleted
        // and this one is written in its place, so the insert does not fail.
        return "INSERT OR REPLACE INTO `enrollments` (`_id`,`activeSince`,`inactiveSince`,`createdAt`,`updatedAt`,`groupId`,`studentId`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Enrollment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Enrollment entity) {
        // Only the id is bound, filling the single placeholder of the WHERE clause.
        statement.bindString(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `enrollments` WHERE `_id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Enrollment>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Enrollment entity) {
        statement.bindString(1, entity.getId());
        String _tmp;
        _tmp = LocalDateTypeConverter.INSTANCE.toString(entity.getActiveSince());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }

        _tmp = LocalDateTypeConverter.INSTANCE.toString(entity.getInactiveSince());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }

        final Long _tmp_1;
        _tmp_1 = DateTypeConverter.INSTANCE.toLong(entity.getCreatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }

        final Long _tmp_2;
        _tmp_2 = DateTypeConverter.INSTANCE.toLong(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_2);
        }

        statement.bindLong(6, entity.getGroupId());
        statement.bindLong(7, entity.getStudentId());
        statement.bindString(8, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `enrollments` SET `_id` = ?,`activeSince` = ?,`inactiveSince` = ?,`createdAt` = ?,`updatedAt` = ?,`groupId` = ?,`studentId` = ? WHERE `_id` = ?";
      }
    };
  }

  public static List getRequiredTypes() {
    return Collections.emptyList();
  }

  /**
   * Inserts all items in one transaction and returns the row id SQLite gives each, in list order.
   * If any insert throws, setTransactionSuccessful is skipped, endTransaction rolls back the whole
   * batch, and the exception propagates before ids is read.
   */
  @Override
  public long[] insertAll(final List items) {
    // Room's check that this blocking call is not made from a suspending transaction's coroutine
    // context; it throws instead of running there.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long[] ids;
    try {
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(items);
      this.database.setTransactionSuccessful();
      ids = _result;
    } finally {
      this.database.endTransaction();
    }
    return ids;
  }

  /**
   * Example: groupIds [4, 9] gives DELETE FROM enrollments WHERE groupId IN (?,?), with 4 bound at
   * index 1 and 9 at index 2. It returns the number of rows removed.
   */
  @Override
  public int deleteByGroupIds(final List groupIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM enrollments WHERE groupId IN (");
    final int _inputSize = groupIds.size();
    // Appends one comma-separated placeholder per id, so the statement's parameter count equals
    // the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    Iterator iterator = groupIds.iterator();

    while(iterator.hasNext()) {
      // Each element is cast to Long and unboxed for bindLong. A non-Long element throws
      // ClassCastException and a null one throws NullPointerException, both before the transaction
      // opens.
      Long _item = (Long) iterator.next();
      _stmt.bindLong(_argIndex, _item);
      ++_argIndex;
    }

    // The statement is compiled and bound outside the transaction and only its execution runs
    // inside, so a binding failure never opens a transaction.
    this.database.beginTransaction();

    int deleted;
    try {
      deleted = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

    return deleted;
  }

  /**
   * Single-row form of insertAll: it returns the new row id, or throws after the transaction rolls
   * back.
   */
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

  /**
   * This method and the list overload below follow insertAll's transaction pattern but discard the
   * row ids. The list overload inserts every item in one transaction, so one failure undoes all of
   * them.
   */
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

  /**
   * Deletes the row whose _id equals the item's id; an id with no row removes nothing and does not
   * throw. The count that handle returns is dropped.
   */
  @Override
  public void delete(final Object item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

}
