/*
 * Maps Student objects to and from the students table, and runs a few queries that also read
 * enrollments, lessons and grades. The constructor builds SQL holders on the shared handle __db:
 * one writes whole rows with INSERT OR REPLACE, two others delete or update by _id, and two fixed
 * statements change a nickname or purge rows that have a deletedAt value. Each write method runs
 * its statement between calls to e and C on __db, with i in a finally block. Each read binds its
 * arguments, builds a cursor and closes it in a finally block. getStudentsWithGradeCount returns a
 * LiveData whose query reruns when any of four tables changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.evverel.tracker.model.Student;
import org.evverel.tracker.model.StudentNameWithGradeCount;
import org.evverel.tracker.model.converters.DateTypeConverter;

public final class StudentDaoImpl extends StudentDao {
  /**
   * Shared database handle that every adapter and fixed statement in the constructor is built on.
   */
  private final b0.r_2 __db;

  /**
   * Writes whole Student rows; its SQL and its binding order are defined together in the
   * constructor.
   */
  private final b0.j_2<Student> __insertionAdapterOfStudent;

  private final b0.i_2<Student> __deletionAdapterOfStudent;

  private final b0.i_2<Student> __updateAdapterOfStudent;

  /**
   * Fixed SQL with two placeholders, used only by updateNickname.
   */
  private final b0.z_2 __preparedStmtOfUpdateNickname;

  /**
   * Fixed SQL with no placeholders, used only by purgeDeleted.
   */
  private final b0.z_2 __preparedStmtOfPurgeDeleted;

  public StudentDaoImpl(final b0.r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudent = new b0.j_2<Student>(__db) {
      @Override
      protected String e() {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key is replaced by
        // the new values instead of raising an error. The 21 placeholders follow the column list
        // order, and the binding method below must match it index for index.
        return "INSERT OR REPLACE INTO `students` (`_id`,`firstName`,`lastName`,`dob`,`estimatedDob`,`gender`,`quartier`,`healthInsurance`,`healthIssues`,`hivTested`,`nameOfSchool`,`schoolLevelCompleted`,`yearOfDropout`,`reasonForLeaving`,`notes`,`guardianName`,`guardianOccupation`,`guardianContact`,`familyMembers`,`deletedAt`,`nickname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(f0.k_2 statement, Student entity) {
        // Indexes start at 1 and follow the column list: 1 is _id, 2 firstName and 3 lastName.
        // These three, and gender at 6, are bound with no null branch, unlike most later fields.
        statement.d0(1, entity.getId());
        statement.r(2, entity.getFirstName());
        statement.r(3, entity.getLastName());
        // dob is passed through DateTypeConverter to a Long. When the converter gives null, index
        // 4 takes the D branch instead of d0.
        final Long _tmp = DateTypeConverter.INSTANCE.toLong(entity.getDob());
        if (_tmp == null) {
          statement.D(4);
        } else {
          statement.d0(4, _tmp);
        }
        // Booleans are stored as integers, so an estimatedDob of true binds 1 at index 5 and false
        // binds 0.
        final int _tmp_1 = entity.getEstimatedDob() ? 1 : 0;
        statement.d0(5, _tmp_1);
        statement.r(6, entity.getGender());
        // Each nullable text column from here on uses the same pattern: a null value goes to D on
        // its index, and any other value goes to r.
        if (entity.getQuartier() == null) {
          statement.D(7);
        } else {
          statement.r(7, entity.getQuartier());
        }
        if (entity.getHealthInsurance() == null) {
          statement.D(8);
        } else {
          statement.r(8, entity.getHealthInsurance());
        }
        if (entity.getHealthIssues() == null) {
          statement.D(9);
        } else {
          statement.r(9, entity.getHealthIssues());
        }
        final int _tmp_2 = entity.getHivTested() ? 1 : 0;
        statement.d0(10, _tmp_2);
        if (entity.getNameOfSchool() == null) {
          statement.D(11);
        } else {
          statement.r(11, entity.getNameOfSchool());
        }
        if (entity.getSchoolLevelCompleted() == null) {
          statement.D(12);
        } else {
          statement.r(12, entity.getSchoolLevelCompleted());
        }
        // yearOfDropout is numeric, so a value that is present goes through d0 rather than r.
        if (entity.getYearOfDropout() == null) {
          statement.D(13);
        } else {
          statement.d0(13, entity.getYearOfDropout());
        }
        if (entity.getReasonForLeaving() == null) {
          statement.D(14);
        } else {
          statement.r(14, entity.getReasonForLeaving());
        }
        if (entity.getNotes() == null) {
          statement.D(15);
        } else {
          statement.r(15, entity.getNotes());
        }
        if (entity.getGuardianName() == null) {
          statement.D(16);
        } else {
          statement.r(16, entity.getGuardianName());
        }
        if (entity.getGuardianOccupation() == null) {
          statement.D(17);
        } else {
          statement.r(17, entity.getGuardianOccupation());
        }
        if (entity.getGuardianContact() == null) {
          statement.D(18);
        } else {
          statement.r(18, entity.getGuardianContact());
        }
        if (entity.getFamilyMembers() == null) {
          statement.D(19);
        } else {
          statement.r(19, entity.getFamilyMembers());
        }
        // deletedAt is converted the same way as dob. purgeDeleted later removes every row where
        // this column is not null, so binding a non-null date here puts the row in scope for that
        // purge.
        final Long _tmp_3 = DateTypeConverter.INSTANCE.toLong(entity.getDeletedAt());
        if (_tmp_3 == null) {
          statement.D(20);
        } else {
          statement.d0(20, _tmp_3);
        }
        if (entity.getNickname() == null) {
          statement.D(21);
        } else {
          statement.r(21, entity.getNickname());
        }
      }
    };
    this.__deletionAdapterOfStudent = new b0.i_2<Student>(__db) {
      @Override
      protected String e() {
        // Matches on _id alone, and index 1 receives the entity's id.
        return "DELETE FROM `students` WHERE `_id` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, Student entity) {
        statement.d0(1, entity.getId());
      }
    };
    this.__updateAdapterOfStudent = new b0.i_2<Student>(__db) {
      @Override
      protected String e() {
        // With UPDATE OR ABORT, a constraint conflict stops the statement and undoes its changes.
        // The 22nd placeholder belongs to the WHERE clause, so the id is bound twice.
        return "UPDATE OR ABORT `students` SET `_id` = ?,`firstName` = ?,`lastName` = ?,`dob` = ?,`estimatedDob` = ?,`gender` = ?,`quartier` = ?,`healthInsurance` = ?,`healthIssues` = ?,`hivTested` = ?,`nameOfSchool` = ?,`schoolLevelCompleted` = ?,`yearOfDropout` = ?,`reasonForLeaving` = ?,`notes` = ?,`guardianName` = ?,`guardianOccupation` = ?,`guardianContact` = ?,`familyMembers` = ?,`deletedAt` = ?,`nickname` = ? WHERE `_id` = ?";
      }

      @Override
      protected void i(f0.k_2 statement, Student entity) {
        // Indexes 1 to 21 repeat the insertion binding exactly. Keep the two in step if a column
        // is added or reordered.
        statement.d0(1, entity.getId());
        statement.r(2, entity.getFirstName());
        statement.r(3, entity.getLastName());
        final Long _tmp = DateTypeConverter.INSTANCE.toLong(entity.getDob());
        if (_tmp == null) {
          statement.D(4);
        } else {
          statement.d0(4, _tmp);
        }
        final int _tmp_1 = entity.getEstimatedDob() ? 1 : 0;
        statement.d0(5, _tmp_1);
        statement.r(6, entity.getGender());
        if (entity.getQuartier() == null) {
          statement.D(7);
        } else {
          statement.r(7, entity.getQuartier());
        }
        if (entity.getHealthInsurance() == null) {
          statement.D(8);
        } else {
          statement.r(8, entity.getHealthInsurance());
        }
        if (entity.getHealthIssues() == null) {
          statement.D(9);
        } else {
          statement.r(9, entity.getHealthIssues());
        }
        final int _tmp_2 = entity.getHivTested() ? 1 : 0;
        statement.d0(10, _tmp_2);
        if (entity.getNameOfSchool() == null) {
          statement.D(11);
        } else {
          statement.r(11, entity.getNameOfSchool());
        }
        if (entity.getSchoolLevelCompleted() == null) {
          statement.D(12);
        } else {
          statement.r(12, entity.getSchoolLevelCompleted());
        }
        if (entity.getYearOfDropout() == null) {
          statement.D(13);
        } else {
          statement.d0(13, entity.getYearOfDropout());
        }
        if (entity.getReasonForLeaving() == null) {
          statement.D(14);
        } else {
          statement.r(14, entity.getReasonForLeaving());
        }
        if (entity.getNotes() == null) {
          statement.D(15);
        } else {
          statement.r(15, entity.getNotes());
        }
        if (entity.getGuardianName() == null) {
          statement.D(16);
        } else {
          statement.r(16, entity.getGuardianName());
        }
        if (entity.getGuardianOccupation() == null) {
          statement.D(17);
        } else {
          statement.r(17, entity.getGuardianOccupation());
        }
        if (entity.getGuardianContact() == null) {
          statement.D(18);
        } else {
          statement.r(18, entity.getGuardianContact());
        }
        if (entity.getFamilyMembers() == null) {
          statement.D(19);
        } else {
          statement.r(19, entity.getFamilyMembers());
        }
        final Long _tmp_3 = DateTypeConverter.INSTANCE.toLong(entity.getDeletedAt());
        if (_tmp_3 == null) {
          statement.D(20);
        } else {
          statement.d0(20, _tmp_3);
        }
        if (entity.getNickname() == null) {
          statement.D(21);
        } else {
          statement.r(21, entity.getNickname());
        }
        // Index 22 fills WHERE `_id` = ? with the same id as index 1, so the matched row keeps its
        // _id.
        statement.d0(22, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateNickname = new b0.z_2(__db) {
      @Override
      public String e() {
        // Placeholder 1 is the nickname and placeholder 2 is the id, and updateNickname binds them
        // in that order.
        return "UPDATE students SET nickname = ? WHERE _id = ?";
      }
    };
    this.__preparedStmtOfPurgeDeleted = new b0.z_2(__db) {
      @Override
      public String e() {
        // Takes no arguments and removes every row whose deletedAt has been set, whatever its
        // date.
        return "DELETE FROM students WHERE deletedAt IS NOT NULL";
      }
    };
  }

  public static List getRequiredConverters() {
    // Returns an empty list, so this DAO reports no converters.
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List students) {
    __db.d();
    __db.e();
    try {
      // l takes the whole list and returns one long per row. The result is returned only after C
      // has run, and the finally block runs i whether l succeeds or throws.
      final long[] _result = __insertionAdapterOfStudent.l(students);
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteByIds(final List<Long> ids) {
    __db.d();
    // One placeholder is added per id, so ids [3, 7] produce DELETE FROM students WHERE _id IN
    // (?,?), with 3 bound at index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM students WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f0.k_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    // Each Long is unboxed to long, so a null element in ids throws NullPointerException before
    // the statement runs.
    for (long _item : ids) {
      _stmt.d0(_argIndex, _item);
      _argIndex++;
    }
    // The statement is built and bound before e. Only y and C sit inside the try whose finally
    // calls i, and the int from y is returned.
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
  public List<Long> getStudentIdsByGroups(final List<Long> groupIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // DISTINCT collapses a student enrolled in several of the given groups into one id. For
    // example, student 5 in groups 1 and 2, with groupIds [1, 2], appears once in the result.
    _stringBuilder.append("SELECT DISTINCT studentId FROM enrollments WHERE groupId IN (");
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, because the query has no other
    // parameters.
    final int _argCount = 0 + _inputSize;
    final b0.u_2 _statement = b0.u_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : groupIds) {
      _statement.d0(_argIndex, _item);
      _argIndex++;
    }
    __db.d();
    final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
    try {
      // The list is presized to the cursor's row count. Column 0 is the only selected column,
      // studentId.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        _item_1 = _cursor.getLong(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and calling w both sit in finally, so they run even if reading a row
      // throws.
      _cursor.close();
      _statement.w();
    }
  }

  @Override
  public void purgeDeleted() {
    __db.d();
    // The statement comes from b and is passed back through h in the outer finally, even when y or
    // C throws.
    final f0.k_2 _stmt = __preparedStmtOfPurgeDeleted.b();
    try {
      __db.e();
      try {
        _stmt.y();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfPurgeDeleted.h(_stmt);
    }
  }

  @Override
  public void updateNickname(final long id, final String nickname) {
    __db.d();
    final f0.k_2 _stmt = __preparedStmtOfUpdateNickname.b();
    // A null nickname takes the D branch at index 1. The id goes to index 2 to match the WHERE
    // placeholder.
    if (nickname == null) {
      _stmt.D(1);
    } else {
      _stmt.r(1, nickname);
    }
    _stmt.d0(2, id);
    try {
      __db.e();
      try {
        _stmt.y();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfUpdateNickname.h(_stmt);
    }
  }

  @Override
  public androidx.lifecycle.LiveData getStudentsWithGradeCount(final String lessonId) {
    // Lists each student whose enrollment in the lesson's group covers the lesson date, with
    // fullName built as lastName, comma, firstName. The LEFT JOIN keeps students who have no grade
    // for this lesson, and count(gr.mark) counts only non-null marks, so those students get 0. An
    // enrollment counts when activeSince <= date and inactiveSince is null or >= date. For
    // example, an enrollment active from 10 and inactive from 20 includes a lesson dated 15 but
    // not one dated 25.
    final String _sql = "SELECT s._id, (lastName || ', ' || firstName) AS fullName, s.nickname, count(gr.mark) AS gradeCount FROM students s JOIN enrollments e ON s._id = e.studentId JOIN lessons l ON l.groupId = e.groupId LEFT JOIN grades gr ON gr.studentId = s._id AND gr.lessonId = l._id WHERE l._id = ? AND e.activeSince <= l.date AND (e.inactiveSince IS NULL OR e.inactiveSince >= l.date)GROUP BY s._id;";
    final b0.u_2 _statement = b0.u_2.e(_sql, 1);
    int _argIndex = 1;
    // lessonId is bound with r and has no null branch.
    _statement.r(_argIndex, lessonId);
    // The four table names tell Room's invalidation tracker which table changes make the LiveData
    // run the Callable again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"students",
        "enrollments",
        "lessons",
        "grades"}, false, new Callable<List<StudentNameWithGradeCount>>() {
      @Override
      public List<StudentNameWithGradeCount> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes that cursor in
        // finally.
        final Cursor _cursor = d0.b_2.b(__db, _statement, false, null);
        try {
          final List<StudentNameWithGradeCount> _result = new ArrayList<StudentNameWithGradeCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudentNameWithGradeCount _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(1);
            final String _tmpNickname;
            // Columns are read by position 0 to 3 in SELECT order, and only nickname is checked
            // for null.
            if (_cursor.isNull(2)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(2);
            }
            final long _tmpGradeCount;
            _tmpGradeCount = _cursor.getLong(3);
            _item = new StudentNameWithGradeCount(_tmpId,_tmpFullName,_tmpNickname,_tmpGradeCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays bound while the observable lives; release it on collection.
      @Override
      protected void finalize() {
        _statement.w();
      }
    });
  }
}
