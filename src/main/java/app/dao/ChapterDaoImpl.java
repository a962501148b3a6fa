/*
 * Stores and queries rows of the chapters table, whose columns are _id, chapterName and a nullable
 * organizationId. Insert, delete and update statements with their argument binding live in
 * adapters built once in the constructor. Every write runs inside a transaction that commits only
 * if setTransactionSuccessful is reached. Reads acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil.query and copy the cursor into a list. They then close the cursor and release the query
 * in a finally block.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.evverel.tracker.model.Chapter;

public final class ChapterDaoImpl extends ChapterDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public ChapterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Chapter>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Chapter entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getChapterName());
        // A null organizationId is stored as SQL NULL instead of failing on unboxing in bindLong.
        if (entity.getOrganizationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrganizationId());
        }

      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites any existing chapter with the same _id.
        return "INSERT OR REPLACE INTO `chapters` (`_id`,`chapterName`,`organizationId`) VALUES (?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Chapter>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Chapter entity) {
        // Deletion matches on _id only; name and organization are not compared.
        statement.bindLong(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `chapters` WHERE `_id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Chapter>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, Chapter entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getChapterName());
        if (entity.getOrganizationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getOrganizationId());
        }

        // The fourth argument is the WHERE key; it repeats getId, so updates keep the chapter's
        // id.
        statement.bindLong(4, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `chapters` SET `_id` = ?,`chapterName` = ?,`organizationId` = ? WHERE `_id` = ?";
      }
    };
  }

  /**
   * No extra types are required; the result is an immutable empty list.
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
      // Returns one id per item, in list order; an exception leaves the transaction unmarked, so
      // no row of the batch stays.
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(items);
      this.database.setTransactionSuccessful();
      ids = _result;
    } finally {
      this.database.endTransaction();
    }
    return ids;
  }

  @Override
  public List findByOrganizationId(final long oId) {
    // Chapters whose organizationId is NULL never match, because = with NULL is not true in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapters where organizationId = ?", 1);
    _statement.bindLong(1, oId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    final List chapters;
    try {
      // Columns are found by name; a missing column throws instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      // Sized to the row count so the list need not grow; an organization without chapters gives
      // an empty list, not null.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        final Long _tmpOrganizationId;
        // Checked first so that NULL maps to a null Long rather than to a number from getLong.
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }

        final Chapter _item = new Chapter(_tmpId, _tmpChapterName, _tmpOrganizationId);
        _result.add(_item);
      }

      chapters = _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on success and on failure
      // alike.
      _cursor.close();
      _statement.release();
    }

    return chapters;
  }

  @Override
  public int deleteByIds(final List chapterIds) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chapters WHERE _id IN (");
    final int _inputSize = chapterIds.size();
    // Chapter ids [1, 2, 3] yield DELETE FROM chapters WHERE _id IN (?,?,?) with 1, 2 and 3 bound
    // at positions 1 to 3; an empty list binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    Iterator iterator = chapterIds.iterator();

    while(iterator.hasNext()) {
      // A null or non-Long element throws before the transaction starts, so nothing is deleted.
      Long _item = (Long) iterator.next();
      _stmt.bindLong(_argIndex, _item);
      ++_argIndex;
    }

    this.database.beginTransaction();

    int deleted;
    try {
      // The returned count is the rows actually removed; ids that are not present add nothing.
      deleted = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

    return deleted;
  }

  @Override
  public List findIdsByOrganizationIds(final List organizationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id FROM chapters WHERE organizationId IN (");
    final int _inputSize = organizationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");

    // The pooled query is acquired with exactly as many arguments as the placeholders written
    // above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    Iterator iterator = organizationIds.iterator();

    while(iterator.hasNext()) {
      Long _item = (Long) iterator.next();
      _statement.bindLong(_argIndex, _item);
      ++_argIndex;
    }

    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    final List ids;
    try {
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is the only selected column, _id. Each chapter comes back once, so duplicates
        // in organizationIds do not repeat ids.
        final Long _item = _cursor.getLong(0);
        _result.add(_item);
      }

      ids = _result;
    } finally {
      _cursor.close();
      _statement.release();
    }

    return ids;
  }

  @Override
  public long insertAndReturnId(final Object item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long id;
    try {
      // Returns the id that the insert adapter reports for the single item.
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
      // insert(Object) and insert(List) share one adapter; the list form writes all items in one
      // transaction and discards their ids.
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
      // Removes by _id; an id that is not stored changes nothing and is not reported.
      this.deleteAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

}
