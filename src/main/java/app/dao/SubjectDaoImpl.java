/*
 * Maps Subject objects to and from the subjects table, whose rows hold an id, a subjectName and an
 * organizationId. The constructor builds an INSERT OR REPLACE holder plus delete and update
 * holders keyed on _id, all on the shared handle __db. insertAll and deleteByIds run their
 * statements between calls to e and C on __db, with i in a finally block. The two queries bind
 * their arguments and read a cursor, then close it and call w in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.evverel.tracker.model.Subject;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectDaoImpl extends SubjectDao {
  private final b0.r_2 __db;

  private final b0.j_2<Subject> __insertionAdapterOfSubject;

  private final b0.i_2<Subject> __deletionAdapterOfSubject;

  private final b0.i_2<Subject> __updateAdapterOfSubject;

  public SubjectDaoImpl(final b0.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new b0.j_2<Subject>(__db) {
      @Override
      protected String e() {
        // Three placeholders in column order: id at 1, subjectName at 2 and organizationId at 3. A
        // conflict on a unique or primary key replaces the existing row.
        return "INSERT OR REPLACE INTO `subjects` (`_id`,`subjectName`,`organizationId`) VALUES (?,?,?)";
      }

      @Override
      protected void i(f0.k_2 statement, Subject entity) {
        statement.d0(1, entity.getId());
        statement.r(2, entity.getSubjectName());
        statement.d0(3, entity.getOrganizationId());
      }
    };
    this.__deletionAdapterOfSubject = new b0.i_2<Subject>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `subjects` WHERE `_id` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, Subject entity) {
        statement.d0(1, entity.getId());
      }
    };
    this.__updateAdapterOfSubject = new b0.i_2<Subject>(__db) {
      @Override
      protected String e() {
        // The fourth placeholder belongs to the WHERE clause and is bound with the same id as the
        // first.
        return "UPDATE OR ABORT `subjects` SET `_id` = ?,`subjectName` = ?,`organizationId` = ? WHERE `_id` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, Subject entity) {
        statement.d0(1, entity.getId());
        statement.r(2, entity.getSubjectName());
        statement.d0(3, entity.getOrganizationId());
        statement.d0(4, entity.getId());
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List subjects) {
    __db.d();
    __db.e();
    try {
      // l returns one long per subject in the list. C runs only if l returns normally, and i runs
      // in finally either way.
      final long[] _result = __insertionAdapterOfSubject.l(subjects);
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteByIds(final List<Long> ids) {
    __db.d();
    // For example, ids [4, 9] produce IN (?,?) with 4 at index 1 and 9 at index 2. A null element
    // fails when it is unboxed in the loop below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM subjects WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f0.k_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.d0(_argIndex, _item);
      _argIndex++;
    }
    __db.e();
    try {
      final int _result = _stmt.y();
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<Subject> getByOrganization(final long organizationId) {
    // The query selects every column, so the column positions are looked up by name below rather
    // than assumed.
    final String _sql = "SELECT * FROM subjects WHERE organizationId = ?";
    final b0.u_2 _statement = b0.u_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.d0(_argIndex, organizationId);
    __db.d();
    final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws if a column
      // is missing, instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subject _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item = new Subject(_tmpId,_tmpSubjectName,_tmpOrganizationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }

  @Override
  public List<Long> getIdsByOrganizations(final List<Long> organizationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Organization ids [1, 2] produce IN (?,?) and return the ids of subjects in either
    // organization, in whatever order the database yields them.
    _stringBuilder.append("SELECT _id FROM subjects WHERE organizationId IN (");
    final int _inputSize = organizationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final b0.u_2 _statement = b0.u_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : organizationIds) {
      _statement.d0(_argIndex, _item);
      _argIndex++;
    }
    __db.d();
    final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
    try {
      // The list is presized to the row count, and column 0 is the only selected column.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        _item_1 = _cursor.getLong(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }
}
