/*
 * Reads and writes sync_time rows, each holding an entity name, a timestamp string, an integer
 * syncStatus and a syncMessage. The delete and update holders match rows by entity, and the insert
 * holder writes with INSERT OR REPLACE. insert, update and purge run between calls to e and C on
 * the shared __db handle, with i in finally. getByEntity reads at most one row, and observeAll
 * returns a Flow whose query reruns when sync_time changes. insertRow and updateRow accept Object
 * and cast it to SyncTime before delegating.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.evverel.tracker.model.SyncTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncTimeDaoImpl extends SyncTimeDao {
  private final b0.r_2 __db;

  private final b0.j_2<SyncTime> __insertionAdapterOfSyncTime;

  private final b0.i_2<SyncTime> __deletionAdapterOfSyncTime;

  private final b0.i_2<SyncTime> __updateAdapterOfSyncTime;

  private final b0.z_2 __preparedStmtOfUpdateSyncStatus;

  private final b0.z_2 __preparedStmtOfPurge;

  public SyncTimeDaoImpl(final b0.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncTime = new b0.j_2<SyncTime>(__db) {
      @Override
      protected String e() {
        // Four placeholders in column order. The entity at index 1 is bound with r and has no null
        // branch.
        return "INSERT OR REPLACE INTO `sync_time` (`entity`,`timestamp`,`syncStatus`,`syncMessage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void i(f0.k_2 statement, SyncTime entity) {
        statement.r(1, entity.getEntity());
        statement.r(2, entity.getTimestamp());
        statement.d0(3, entity.getSyncStatus());
        statement.r(4, entity.getSyncMessage());
      }
    };
    this.__deletionAdapterOfSyncTime = new b0.i_2<SyncTime>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `sync_time` WHERE `entity` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, SyncTime entity) {
        statement.r(1, entity.getEntity());
      }
    };
    this.__updateAdapterOfSyncTime = new b0.i_2<SyncTime>(__db) {
      @Override
      protected String e() {
        // Placeholder 5 belongs to the WHERE clause and is bound with the same entity value as
        // placeholder 1.
        return "UPDATE OR ABORT `sync_time` SET `entity` = ?,`timestamp` = ?,`syncStatus` = ?,`syncMessage` = ? WHERE `entity` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, SyncTime entity) {
        statement.r(1, entity.getEntity());
        statement.r(2, entity.getTimestamp());
        statement.d0(3, entity.getSyncStatus());
        statement.r(4, entity.getSyncMessage());
        statement.r(5, entity.getEntity());
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new b0.z_2(__db) {
      @Override
      public String e() {
        // Has no WHERE clause, so running it sets syncStatus and syncMessage on every row of
        // sync_time.
        return "UPDATE sync_time SET syncStatus = ?, syncMessage = ?";
      }
    };
    this.__preparedStmtOfPurge = new b0.z_2(__db) {
      @Override
      public String e() {
        // Removes all rows, with no condition.
        return "DELETE FROM sync_time";
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertRow(final Object info) {
    // The cast throws ClassCastException before any SQL runs when info is not a SyncTime.
    return insert((SyncTime) info);
  }

  @Override
  public void updateRow(final Object info) {
    update((SyncTime) info);
  }

  @Override
  public void purge() {
    __db.d();
    // The statement from b is passed back through h in the outer finally, even when y or C throws.
    final f0.k_2 _stmt = __preparedStmtOfPurge.b();
    try {
      __db.e();
      try {
        _stmt.y();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfPurge.h(_stmt);
    }
  }

  @Override
  public SyncTime getByEntity(final String entity) {
    final String _sql = "SELECT * FROM sync_time WHERE entity = ?";
    final b0.u_2 _statement = b0.u_2.e(_sql, 1);
    int _argIndex = 1;
    // A null entity takes the D branch instead of r.
    if (entity == null) {
      _statement.D(_argIndex);
    } else {
      _statement.r(_argIndex, entity);
    }
    __db.d();
    final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
      final SyncTime _result;
      // Only the first row is read. When nothing matches, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpEntity;
        _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final String _tmpSyncMessage;
        _tmpSyncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
        _result = new SyncTime(_tmpEntity,_tmpTimestamp,_tmpSyncStatus,_tmpSyncMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeAll() {
    // Rows come back sorted by entity in ascending order, and zero arguments are declared because
    // the query has none.
    final String _sql = "SELECT * FROM sync_time ORDER BY entity ASC";
    final b0.u_2 _statement = b0.u_2.e(_sql, 0);
    // createFlow runs the Callable again after each change to sync_time and emits the fresh list.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"sync_time"}, new Callable<List<SyncTime>>() {
      @Override
      public List<SyncTime> call() throws Exception {
        final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final List<SyncTime> _result = new ArrayList<SyncTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SyncTime _item;
            final String _tmpEntity;
            _tmpEntity = _cursor.getString(_cursorIndexOfEntity);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final String _tmpSyncMessage;
            _tmpSyncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
            _item = new SyncTime(_tmpEntity,_tmpTimestamp,_tmpSyncStatus,_tmpSyncMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound while the flow lives; release it on collection.
      @Override
      protected void finalize() {
        _statement.w();
      }
    });
  }

  public long insert(final SyncTime info) {
    __db.d();
    __db.e();
    try {
      // k returns one long for the single row. C follows only when k returns normally, and i runs
      // in finally either way.
      final long _result = __insertionAdapterOfSyncTime.k(info);
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  public void update(final SyncTime info) {
    __db.d();
    __db.e();
    try {
      // Unlike insert, this returns nothing, so the caller cannot see how many rows j matched.
      __updateAdapterOfSyncTime.j(info);
      __db.C();
    } finally {
      __db.i();
    }
  }
}
