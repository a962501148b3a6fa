/*
 * Implements OrganizationDao over the organizations table. Each of the three anonymous adapters
 * pairs e(), which returns the statement text, with i(), which casts the value to Organization and
 * hands it to bindOrganization, which puts the fields into the statement's positions in
 * placeholder order. The write methods run an adapter between database calls whose last call sits
 * in finally, and return whatever the adapter gives back. Every read builds a statement whose
 * second argument equals its placeholder count, opens a cursor through d0.b_2.b, maps the _id and
 * organizationName columns into new Organization objects, and closes the cursor in finally.
 * observeAll differs by wrapping that mapping in a Callable that CoroutinesRoom.createFlow runs
 * again when the organizations table is written.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import java.util.Collections;

public final class OrganizationDaoImpl extends OrganizationDao {
    /**
     * Shared by every adapter and query below; the same instance is passed to each adapter's
     * constructor.
     */
    private final b0.r_2 database;
    private final b0.j_2 insertAdapter;
    private final b0.i_2 deleteAdapter;
    private final b0.i_2 updateAdapter;

    public OrganizationDaoImpl(final b0.r_2 database) {
        this.database = database;
        this.insertAdapter = new b0.j_2(database) {
            @Override
            protected String e() {
                // A row whose _id already exists is replaced instead of raising a conflict, so
                // inserting a list twice leaves one copy of each organization.
                return "INSERT OR REPLACE INTO `organizations` (`_id`,`organizationName`) VALUES (?,?)";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindOrganization(statement, (org.evverel.tracker.model.Organization) value);
            }

            protected void bindOrganization(final f0.k_2 statement,
                    final org.evverel.tracker.model.Organization value) {
                statement.d0(1, value.getId());
                statement.r(2, value.getOrganizationName());
            }
        };
        this.deleteAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                return "DELETE FROM `organizations` WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindOrganization(statement, (org.evverel.tracker.model.Organization) value);
            }

            protected void bindOrganization(final f0.k_2 statement,
                    final org.evverel.tracker.model.Organization value) {
                // The delete statement has one placeholder, so only the id is used; the name on
                // the passed object does not matter.
                statement.d0(1, value.getId());
            }
        };
        this.updateAdapter = new b0.i_2(database) {
            @Override
            protected String e() {
                return "UPDATE OR ABORT `organizations` SET `_id` = ?,`organizationName` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(final f0.k_2 statement, final Object value) {
                bindOrganization(statement, (org.evverel.tracker.model.Organization) value);
            }

            protected void bindOrganization(final f0.k_2 statement,
                    final org.evverel.tracker.model.Organization value) {
                // The id goes in twice: position 1 for SET _id and position 3 for WHERE _id, so a
                // row keeps its key and is found by that same key.
                statement.d0(1, value.getId());
                statement.r(2, value.getOrganizationName());
                statement.d0(3, value.getId());
            }
        };
    }

    /**
     * Returns a shared, immutable empty list, so callers cannot add to it.
     */
    public static java.util.List emptyOrganizations() {
        return Collections.emptyList();
    }

    @Override
    public void deleteList(final java.util.List<org.evverel.tracker.model.Organization> organizations) {
        this.database.d();
        this.database.e();
        try {
            // C() is reached only if this call returns normally, while i() in finally runs on both
            // paths.
            this.deleteAdapter.k(organizations);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public long[] insertAll(final java.util.List<org.evverel.tracker.model.Organization> organizations) {
        this.database.d();
        this.database.e();
        try {
            // The result is held in a local so it can be returned after C() and after the finally
            // block has run i().
            final long[] _result = this.insertAdapter.l(organizations);
            this.database.C();
            return _result;
        } finally {
            this.database.i();
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public kotlinx.coroutines.flow.Flow observeAll() {
        final String _sql = "SELECT * from organizations";
        // Built once, outside the Callable, so every rerun of the flow reads with this same
        // statement; that is why the Callable's finally closes only the cursor and w() is left to
        // finalize.
        final b0.u_2 _statement = b0.u_2.e(_sql, 0);
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"organizations"}, new java.util.concurrent.Callable<java.util.List<org.evverel.tracker.model.Organization>>() {
            @Override
            public java.util.List<org.evverel.tracker.model.Organization> call() {
                final Cursor _cursor = d0.b_2.b(OrganizationDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
                    // Presized to the cursor's row count; an empty table gives an empty list,
                    // never null.
                    final java.util.List<org.evverel.tracker.model.Organization> _result = new java.util.ArrayList<org.evverel.tracker.model.Organization>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final org.evverel.tracker.model.Organization _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final java.lang.String _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                        _item = new org.evverel.tracker.model.Organization(_tmpId, _tmpOrganizationName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.w();
            }
        });
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public java.util.List<org.evverel.tracker.model.Organization> getOrganizationsExcluding(
            @org.jetbrains.annotations.NotNull()
            final java.util.List<java.lang.Long> ids) {
        final java.lang.StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: ids [4, 9] yield NOT IN (?,?) with 4 bound at position 1 and 9 at position 2;
        // an empty list yields NOT IN () with no arguments.
        _stringBuilder.append("SELECT * FROM organizations WHERE _id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final b0.u_2 _statement = b0.u_2.e(_sql, _argCount);
        int _argIndex = 1;
        for (Long _item : ids) {
            _statement.d0(_argIndex, _item);
            _argIndex++;
        }
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final java.util.List<org.evverel.tracker.model.Organization> _result = new java.util.ArrayList<org.evverel.tracker.model.Organization>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final org.evverel.tracker.model.Organization _item_1;
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final java.lang.String _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                _item_1 = new org.evverel.tracker.model.Organization(_tmpId, _tmpOrganizationName);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is created per call here, so unlike in observeAll it is released in
            // finally right after the cursor.
            _statement.w();
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull()
    public java.util.List<java.lang.Long> getAllIds() {
        final String _sql = "SELECT _id FROM organizations";
        final b0.u_2 _statement = b0.u_2.e(_sql, 0);
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            final java.util.List<java.lang.Long> _result = new java.util.ArrayList<java.lang.Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final java.lang.Long _item;
                // Index 0 is safe because the query selects only _id.
                _item = _cursor.getLong(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable()
    public org.evverel.tracker.model.Organization getByGroupId(final long groupId) {
        // Selecting org.* keeps _id and organizationName from naming the group's or chapter's
        // columns. With LEFT JOINs, a group whose chapter or organization is missing still yields
        // a row, so null comes back only when no group has this id.
        final String _sql = "SELECT org. * FROM groups AS gr LEFT JOIN chapters AS ch ON ch._id = chapterId LEFT JOIN organizations AS org ON org._id = organizationId WHERE gr._id = ?";
        final b0.u_2 _statement = b0.u_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.d0(_argIndex, groupId);
        this.database.d();
        final Cursor _cursor = d0.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final org.evverel.tracker.model.Organization _result;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                final java.lang.String _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                _result = new org.evverel.tracker.model.Organization(_tmpId, _tmpOrganizationName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.w();
        }
    }
}
