/*
 * Implements LessonDao over the lessons table, whose columns are _id, updatedStatus, date,
 * groupId, subjectId and deletedAt. The constructor builds three adapters: for each, e() supplies
 * an insert, delete or update statement and bindLesson fills its arguments. It also builds one
 * fixed statement that purges rows with deletedAt set. insert, delete and update forward to
 * insertLesson, deleteLesson and updateLesson at the end of the class, which is also the path
 * replaceLesson takes through the base class. Reads fill a Lesson from each cursor row, converting
 * date and deletedAt through LocalDateTypeConverter and DateTypeConverter. observeUnsyncedCount
 * returns a Flow that recounts on each change to the table.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import java.util.Collections;

import org.evverel.tracker.db.EvveRelDatabase;

/**
 * Every statement here reads or writes the lessons table. Each write method
 * calls d() and e(), then C() inside the try and i() in finally, so C() is skipped when the call
 * throws while i() always runs.
 */
public final class LessonDaoImpl extends LessonDao {
    private final b0.r_2 database;
    private final b0.j_2 insertAdapter;
    private final b0.i_2 deleteAdapter;
    private final b0.i_2 updateAdapter;
    /**
     * Holds the fixed purge statement; deleteDeleted takes a statement from it through b() and
     * hands that statement to h() in a finally.
     */
    private final b0.z_2 deleteDeletedStatement;

    public LessonDaoImpl(final EvveRelDatabase database) {
        super(database);
        this.database = database;
        // The override e() supplies the SQL, and i() casts each value to Lesson and forwards it to
        // bindLesson, so a value of any other type throws ClassCastException there.
        this.insertAdapter = new b0.j_2(database) {
            @Override
            protected String e() {
                // OR REPLACE means a row already holding the same _id is removed and the new one
                // written in its place, so insert doubles as an upsert by id.
                return "INSERT OR REPLACE INTO `lessons` (`_id`,`updatedStatus`,`date`,`groupId`,`subjectId`,`deletedAt`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindLesson(statement, (org.evverel.tracker.model.Lesson) value);
            }

            // Argument positions follow the column order of the INSERT: 1 _id, 2 updatedStatus, 3
            // date, 4 groupId, 5 subjectId, 6 deletedAt.
            protected void bindLesson(final f0.k_2 statement,
                    final org.evverel.tracker.model.Lesson value) {
                statement.r(1, value.getId());
                statement.d0(2, value.getUpdatedStatus());
                // The date goes in as the text LocalDateTypeConverter produces; when that text is
                // null, position 3 goes to D instead of r.
                final String _tmp = org.evverel.tracker.model.converters.LocalDateTypeConverter.INSTANCE.toString(value.getDate());
                if (_tmp == null) {
                    statement.D(3);
                } else {
                    statement.r(3, _tmp);
                }
                statement.d0(4, value.getGroupId());
                statement.d0(5, value.getSubjectId());
                // deletedAt becomes a Long through DateTypeConverter; a null result sends position
                // 6 to D, and rows stored that way are the ones deleteDeleted keeps.
                final Long _tmp_1 = org.evverel.tracker.model.converters.DateTypeConverter.INSTANCE.toLong(value.getDeletedAt());
                if (_tmp_1 == null) {
                    statement.D(6);
                } else {
                    statement.d0(6, _tmp_1);
                }
            }
        };
        // Only the id is passed, so a Lesson whose other fields differ from the stored row still
        // matches by _id.
        this.deleteAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                return "DELETE FROM `lessons` WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindLesson(statement, (org.evverel.tracker.model.Lesson) value);
            }

            protected void bindLesson(final f0.k_2 statement,
                    final org.evverel.tracker.model.Lesson value) {
                statement.r(1, value.getId());
            }
        };
        this.updateAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                // UPDATE OR ABORT stops the statement on a constraint conflict instead of
                // replacing rows.
                return "UPDATE OR ABORT `lessons` SET `_id` = ?,`updatedStatus` = ?,`date` = ?,`groupId` = ?,`subjectId` = ?,`deletedAt` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindLesson(statement, (org.evverel.tracker.model.Lesson) value);
            }

            protected void bindLesson(final f0.k_2 statement,
                    final org.evverel.tracker.model.Lesson value) {
                statement.r(1, value.getId());
                statement.d0(2, value.getUpdatedStatus());
                final String _tmp = org.evverel.tracker.model.converters.LocalDateTypeConverter.INSTANCE.toString(value.getDate());
                if (_tmp == null) {
                    statement.D(3);
                } else {
                    statement.r(3, _tmp);
                }
                statement.d0(4, value.getGroupId());
                statement.d0(5, value.getSubjectId());
                final Long _tmp_1 = org.evverel.tracker.model.converters.DateTypeConverter.INSTANCE.toLong(value.getDeletedAt());
                if (_tmp_1 == null) {
                    statement.D(6);
                } else {
                    statement.d0(6, _tmp_1);
                }
                // The id goes in twice, as the new _id at position 1 and as the WHERE key at 7.
                // Both come from getId, so an update never changes a lesson's id, and it matches
                // no row when that id is absent.
                statement.r(7, value.getId());
            }
        };
        // The SQL has no arguments and never changes, so this statement object is built once here
        // and reused by every deleteDeleted call.
        this.deleteDeletedStatement = new b0.z_2(database) {
            @Override
            public String e() {
                final String _query = "DELETE FROM lessons WHERE deletedAt IS NOT NULL";
                return _query;
            }
        };
    }

    /**
     * Returns Collections.emptyList, the same immutable empty list on every call.
     */
    public static java.util.List emptyLessons() {
        return Collections.emptyList();
    }

    /**
     * delete, insert and update add nothing of their own; they forward to deleteLesson,
     * insertLesson and updateLesson below, which the base replaceLesson also reaches through them.
     */
    @Override
    public void delete(final org.evverel.tracker.model.Lesson value) {
        deleteLesson(value);
    }

    @Override
    public long insert(final org.evverel.tracker.model.Lesson value) {
        return insertLesson(value);
    }

    /**
     * l() takes the whole list in one call, so C() is reached only after every lesson in it has
     * gone through.
     */
    @Override
    public long[] insertAll(final java.util.List<org.evverel.tracker.model.Lesson> lessons) {
        this.database.d();
        this.database.e();
        try {
            final long[] _result = this.insertAdapter.l(lessons);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }
    @Override
    public void update(final org.evverel.tracker.model.Lesson lesson) {
        updateLesson(lesson);
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public kotlinx.coroutines.flow.Flow observeUnsyncedCount() {
        // Only statuses 1 and 2 are counted, written as quoted text. getUnsynced instead takes
        // every status other than 0, so a lesson with status 3 would be listed there but not
        // counted here.
        final String _sql = "SELECT count() from lessons WHERE updatedStatus ='1' OR updatedStatus ='2'";
        final b0.u_2 _statement = b0.u_2.e(_sql, 0);
        // Room's createFlow reruns the Callable each time the lessons table, the only one listed,
        // is invalidated, so every committed write to lessons emits a fresh count.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"lessons"}, new java.util.concurrent.Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = d0.b_2.b(LessonDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    // A count without GROUP BY yields one row; the else branch keeps 0 if the
                    // cursor is still empty.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The one _statement serves every rerun, so it goes to w() only when the Callable is
            // finalized, never after a single query.
            @Override
            protected void finalize() {
                _statement.w();
            }
        });
    }

    @Override
    public int deleteLessonsByIds(@org.jetbrains.annotations.NotNull()
    final java.util.List<java.lang.String> lessonIds) {
        this.database.d();
        final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lessons WHERE _id IN (");
        final int _inputSize = lessonIds.size();
        // One placeholder per id joined by commas: three ids give DELETE FROM lessons WHERE _id IN
        // (?,?,?), with the ids passed at positions 1, 2 and 3 in list order. An empty list leaves
        // IN () with nothing to pass.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // All ids are passed to _stmt before e() is called, so a failure while filling it happens
        // before e() or i() is reached.
        final f0.k_2 _stmt = this.database.f(_sql);
        int _argIndex = 1;
        for (String _item : lessonIds) {
            _stmt.r(_argIndex, _item);
            _argIndex++;
        }
        this.database.e();
        try {
            final int _result = _stmt.y();
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable()
    public org.evverel.tracker.model.Lesson getLessonById(
            @org.jetbrains.annotations.NotNull()
            final java.lang.String id) {
        // At most one lesson is returned: only the first cursor row is read, and no row gives
        // null.
        final String _sql = "SELECT * FROM lessons WHERE _id = ?";
        final b0.u_2 _statement = b0.u_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.r(_argIndex, id);
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the order of SELECT * does not matter, but a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUpdatedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedStatus");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final org.evverel.tracker.model.Lesson _result;
            if (_cursor.moveToFirst()) {
                final java.lang.String _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpUpdatedStatus = _cursor.getInt(_cursorIndexOfUpdatedStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                // A NULL date column, or text for which toLocalDate returns null, throws
                // IllegalStateException instead of yielding a Lesson.
                final org.joda.time.LocalDate _tmpDate = org.evverel.tracker.model.converters.LocalDateTypeConverter.INSTANCE.toLocalDate(_tmp);
                if (_tmpDate == null) {
                    throw new java.lang.IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                } else {
                    final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                    final long _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDeletedAt);
                    }
                    // deletedAt is the one nullable field read back; a NULL column becomes a null
                    // Long before it reaches DateTypeConverter.toDate.
                    final java.util.Date _tmpDeletedAt = org.evverel.tracker.model.converters.DateTypeConverter.INSTANCE.toDate(_tmp_1);
                    _result = new org.evverel.tracker.model.Lesson(_tmpId, _tmpUpdatedStatus, _tmpDate, _tmpGroupId, _tmpSubjectId, _tmpDeletedAt);
                }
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
    @org.jetbrains.annotations.Nullable()
    public org.evverel.tracker.model.Lesson findByGroupSubjectDate(final long groupId,
            final long subjectId, @org.jetbrains.annotations.NotNull()
            final java.lang.String date) {
        // date is compared as text, so it matches only a string identical to what
        // LocalDateTypeConverter.toString stored; == is SQLite's equality, the same as =.
        final String _sql = "SELECT * FROM lessons WHERE groupId == ? AND subjectId == ? AND date == ?";
        final b0.u_2 _statement = b0.u_2.e(_sql, 3);
        int _argIndex = 1;
        _statement.d0(_argIndex, groupId);
        _argIndex = 2;
        _statement.d0(_argIndex, subjectId);
        _argIndex = 3;
        _statement.r(_argIndex, date);
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUpdatedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedStatus");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            // When several rows share group, subject and date, only the first one the cursor
            // returns becomes the result.
            final org.evverel.tracker.model.Lesson _result;
            if (_cursor.moveToFirst()) {
                final java.lang.String _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpUpdatedStatus = _cursor.getInt(_cursorIndexOfUpdatedStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                final org.joda.time.LocalDate _tmpDate = org.evverel.tracker.model.converters.LocalDateTypeConverter.INSTANCE.toLocalDate(_tmp);
                if (_tmpDate == null) {
                    throw new java.lang.IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                } else {
                    final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                    final long _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDeletedAt);
                    }
                    final java.util.Date _tmpDeletedAt = org.evverel.tracker.model.converters.DateTypeConverter.INSTANCE.toDate(_tmp_1);
                    _result = new org.evverel.tracker.model.Lesson(_tmpId, _tmpUpdatedStatus, _tmpDate, _tmpGroupId, _tmpSubjectId, _tmpDeletedAt);
                }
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
    @org.jetbrains.annotations.NotNull()
    public java.util.List<java.lang.String> getIdsByGroupIds(
            @org.jetbrains.annotations.NotNull()
            final java.util.List<java.lang.Long> groupIds) {
        final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT _id FROM lessons WHERE groupId IN (");
        final int _inputSize = groupIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other placeholders exist, so the argument count equals the list size: two group ids
        // give SELECT _id FROM lessons WHERE groupId IN (?,?), with the ids at positions 1 and 2.
        final int _argCount = 0 + _inputSize;
        final b0.u_2 _statement = b0.u_2.e(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : groupIds) {
            _statement.d0(_argIndex, _item);
            _argIndex++;
        }
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            // Capacity is the cursor's row count; each id is read from column 0, the only selected
            // column.
            final java.util.List<java.lang.String> _result = new java.util.ArrayList<java.lang.String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final java.lang.String _item_1;
                _item_1 = _cursor.getString(0);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    public void deleteDeleted() {
        this.database.d();
        // The statement is taken before the inner try and handed to h() in the outer finally, so
        // that happens even when y() or the inner bracket throws.
        final f0.k_2 _stmt = this.deleteDeletedStatement.b();
        try {
            this.database.e();
            try {
                // Removes every lesson whose deletedAt is set; rows with NULL deletedAt stay.
                _stmt.y();
                this.database.C();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteDeletedStatement.h(_stmt);
        }
    }

    @Override
    public void replaceLesson(@org.jetbrains.annotations.NotNull()
    final org.evverel.tracker.model.Lesson oldLesson,
            @org.jetbrains.annotations.NotNull()
            final org.evverel.tracker.model.Lesson newLesson) {
        // super.replaceLesson calls delete, insert and the grade DAO's changeLessonId. delete and
        // insert open their own e()/i() brackets inside this outer one, and C() on the outer
        // bracket runs only if all three steps return.
        this.database.e();
        try {
            // The base order, delete before insert, lets a new lesson that reuses the old id
            // survive: the delete removes the old row first, then the insert writes the new one.
            super.replaceLesson(oldLesson, newLesson);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public java.util.List<org.evverel.tracker.model.Lesson> getUnsynced() {
        // Rows of any nonzero updatedStatus come back as full Lessons, including ones with
        // deletedAt set, since deletedAt is not filtered.
        final String _sql = "SELECT * FROM lessons WHERE updatedStatus != 0";
        final b0.u_2 _statement = b0.u_2.e(_sql, 0);
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUpdatedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedStatus");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final java.util.List<org.evverel.tracker.model.Lesson> _result = new java.util.ArrayList<org.evverel.tracker.model.Lesson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final org.evverel.tracker.model.Lesson _item;
                final java.lang.String _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpUpdatedStatus = _cursor.getInt(_cursorIndexOfUpdatedStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                final org.joda.time.LocalDate _tmpDate = org.evverel.tracker.model.converters.LocalDateTypeConverter.INSTANCE.toLocalDate(_tmp);
                // One row with a null date aborts the whole read with IllegalStateException; no
                // partial list is returned.
                if (_tmpDate == null) {
                    throw new java.lang.IllegalStateException("Expected NON-NULL 'org.joda.time.LocalDate', but it was NULL.");
                } else {
                    final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                    final long _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfDeletedAt);
                    }
                    final java.util.Date _tmpDeletedAt = org.evverel.tracker.model.converters.DateTypeConverter.INSTANCE.toDate(_tmp_1);
                    _item = new org.evverel.tracker.model.Lesson(_tmpId, _tmpUpdatedStatus, _tmpDate, _tmpGroupId, _tmpSubjectId, _tmpDeletedAt);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    /**
     * Reached from delete, and through it from replaceLesson; the delete adapter's bindLesson
     * passes only the lesson's id.
     */
    public void deleteLesson(final org.evverel.tracker.model.Lesson lesson) {
        this.database.d();
        this.database.e();
        try {
            this.deleteAdapter.j(lesson);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    /**
     * Reached from insert, and through it from replaceLesson; the long returned is whatever k()
     * yields for this lesson.
     */
    public long insertLesson(final org.evverel.tracker.model.Lesson lesson) {
        this.database.d();
        this.database.e();
        try {
            final long _result = this.insertAdapter.k(lesson);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    /**
     * Reached only through update. Unlike replaceLesson, it keeps the same id and does not call
     * the grade DAO.
     */
    public void updateLesson(final org.evverel.tracker.model.Lesson lesson) {
        this.database.d();
        this.database.e();
        try {
            this.updateAdapter.j(lesson);
            this.database.C();
        } finally {
            this.database.i();
        }
    }
}
