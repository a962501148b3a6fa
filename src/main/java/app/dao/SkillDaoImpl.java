/*
 * Implements SkillDao over the skills table and loads each skill's grade descriptors as a
 * relation. The adapters follow the same shape as in OrganizationDaoImpl: e() returns the
 * statement text, and i() casts to Skill and binds its fields in placeholder order.
 * getSkillsBySubject reads the subject's skills once to collect their ids into a LongSparseArray
 * of empty lists and has loadGradeDescriptors fill those lists with one IN query. It then rewinds
 * the cursor and builds SkillWithGradeDescriptors objects that take the filled lists.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.evverel.tracker.model.GradeDescriptor;

public final class SkillDaoImpl extends SkillDao {
    private final b0.r_2 database;
    private final b0.j_2 insertAdapter;
    private final b0.i_2 deleteAdapter;
    private final b0.i_2 updateAdapter;
    
    public SkillDaoImpl(final b0.r_2 database) {
        this.database = database;
        this.insertAdapter = new b0.j_2(database) {
            @Override
            protected String e() {
                // Four placeholders filled in column order: id, skillName, description,
                // organizationId; a clashing row is replaced.
                return "INSERT OR REPLACE INTO `skills` (`_id`,`skillName`,`description`,`organizationId`) VALUES (?,?,?,?)";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindSkill(statement, (org.evverel.tracker.model.Skill) value);
            }

            protected void bindSkill(final f0.k_2 statement,
                    final org.evverel.tracker.model.Skill value) {
                statement.d0(1, value.getId());
                statement.r(2, value.getSkillName());
                statement.r(3, value.getDescription());
                statement.d0(4, value.getOrganizationId());
            }
        };
        this.deleteAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                return "DELETE FROM `skills` WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindSkill(statement, (org.evverel.tracker.model.Skill) value);
            }

            protected void bindSkill(final f0.k_2 statement,
                    final org.evverel.tracker.model.Skill value) {
                statement.d0(1, value.getId());
            }
        };
        this.updateAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                return "UPDATE OR ABORT `skills` SET `_id` = ?,`skillName` = ?,`description` = ?,`organizationId` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindSkill(statement, (org.evverel.tracker.model.Skill) value);
            }

            protected void bindSkill(final f0.k_2 statement,
                    final org.evverel.tracker.model.Skill value) {
                statement.d0(1, value.getId());
                statement.r(2, value.getSkillName());
                statement.r(3, value.getDescription());
                statement.d0(4, value.getOrganizationId());
                // The id is bound at positions 1 and 5, once for SET _id and once for WHERE _id.
                statement.d0(5, value.getId());
            }
        };

    }

    /**
     * Appends to each list in the map the grade descriptors whose skillId equals that list's key;
     * keys with no descriptors keep an empty list. The map's keys are the input and its lists the
     * output, so the caller must have put a list under every key beforehand.
     */
    private void loadGradeDescriptors(final LongSparseArray<ArrayList<GradeDescriptor>> _map) {
        // With no keys there is nothing to look up, so no query runs.
        if (_map.isEmpty())
            return;

        // too many keys to bind in one query: fetch through the batching helper instead
        if (_map.size() > 999) {
            // The helper passes smaller maps back through loadGradeDescriptorsQuietly, which
            // re-enters this method with one of them.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, _tmpMap -> {
                loadGradeDescriptorsQuietly(_tmpMap);
                return kotlin.Unit.INSTANCE;
            });
            return;
        }

        final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `mark`,`gradeDescription`,`skillId` FROM `grade_descriptors` WHERE `skillId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final b0.u_2 _stmt = b0.u_2.e(_sql, _argCount);
        int _argIndex = 1;
        final int _mapSize = _map.size();
        // Keys are bound in the map's index order; for example, keys 3 and 7 give IN (?,?) with 3
        // at position 1 and 7 at position 2.
        for (int i = 0; i < _mapSize; i++) {
            final long _item = _map.keyAt(i);
            _stmt.d0(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = d0.b_2.b(this.database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "skillId");
            // If the result has no skillId column, no rows can be matched to lists, so the lists
            // stay as they were; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<GradeDescriptor> _tmpRelation = _map.get(_tmpKey);
                // A row whose key has no list is skipped instead of creating one.
                if (_tmpRelation != null) {
                    final org.evverel.tracker.model.GradeDescriptor _item_1;
                    final int _tmpMark;
                    // Columns are read by position, which matches the SELECT order mark,
                    // gradeDescription, skillId.
                    _tmpMark = _cursor.getInt(0);
                    final java.lang.String _tmpGradeDescription;
                    _tmpGradeDescription = _cursor.getString(1);
                    final long _tmpSkillId;
                    _tmpSkillId = _cursor.getLong(2);
                    _item_1 = new org.evverel.tracker.model.GradeDescriptor(_tmpMark, _tmpGradeDescription, _tmpSkillId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    public static java.util.List emptySkills() {
        return Collections.emptyList();
    }

    // Variant of loadGradeDescriptors that returns the value the batching helper expects.
    private kotlin.Unit loadGradeDescriptorsQuietly(LongSparseArray<ArrayList<GradeDescriptor>> map) {
        loadGradeDescriptors(map);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public long[] insertAll(final java.util.List<org.evverel.tracker.model.Skill> skill) {
        this.database.d();
        this.database.e();
        try {
            final long[] _result = this.insertAdapter.l(skill);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public java.util.List<org.evverel.tracker.model.SkillWithGradeDescriptors> getSkillsBySubject(
            final long subjectId) {
        // A skill joined to the subject through more than one assignment row appears once per row,
        // so ids can repeat in this cursor.
        final String _sql = "SELECT sk.* FROM skills as sk JOIN assignments AS asg ON sk._id = asg.skillId JOIN subjects as su ON su._id = asg.subjectId WHERE su._id = ?";
        final b0.u_2 _statement = b0.u_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.d0(_argIndex, subjectId);
        this.database.d();
        this.database.e();
        try {
            final Cursor _cursor = d0.b_2.b(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                final int _cursorIndexOfSkillName = CursorUtil.getColumnIndexOrThrow(_cursor, "skillName");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
                // first pass: one empty descriptor list per skill id, filled by a single lookup
                final LongSparseArray<ArrayList<GradeDescriptor>> _collectionGrades = new LongSparseArray<>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // The check keeps one list per id even when an id repeats; for example, rows
                    // with ids 5, 5, 8 give keys 5 and 8, and both result items for 5 later share
                    // the one list.
                    if (_collectionGrades.containsKey(_tmpKey) == false) {
                        _collectionGrades.put(_tmpKey, new ArrayList<GradeDescriptor>());
                    }
                }
                // Rewinds to before the first row so the second loop starts from the top; without
                // it the cursor is already past the end and the result would be empty.
                _cursor.moveToPosition(-1);
                // Must run after the first pass has put every id in the map and before the second
                // pass reads the lists out.
                loadGradeDescriptors(_collectionGrades);
                final java.util.List<org.evverel.tracker.model.SkillWithGradeDescriptors> _result = new java.util.ArrayList<org.evverel.tracker.model.SkillWithGradeDescriptors>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final org.evverel.tracker.model.SkillWithGradeDescriptors _item;
                    final org.evverel.tracker.model.Skill _tmpSkill;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final java.lang.String _tmpSkillName;
                    _tmpSkillName = _cursor.getString(_cursorIndexOfSkillName);
                    final java.lang.String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpSkill = new org.evverel.tracker.model.Skill(_tmpId, _tmpSkillName, _tmpDescription, _tmpOrganizationId);
                    // Never null, since the first pass put a list under every id this cursor
                    // returns.
                    ArrayList<GradeDescriptor> _grades = _collectionGrades.get(_cursor.getLong(_cursorIndexOfId));
                    _item = new org.evverel.tracker.model.SkillWithGradeDescriptors(_tmpSkill);
                    _item.setGradeDescriptors(_grades);
                    _result.add(_item);
                }
                // C() runs only after every row is built; if anything above throws, control goes
                // straight to the finally blocks, which close the cursor and statement and then
                // call i().
                this.database.C();
                return _result;
            } finally {
                _cursor.close();
                _statement.w();
            }
        } finally {
            this.database.i();
        }
    }
}
