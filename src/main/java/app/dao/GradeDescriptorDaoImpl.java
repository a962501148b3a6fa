/*
 * Stores GradeDescriptor rows in grade_descriptors through a Room insertion adapter whose
 * statement replaces any row that clashes on a unique key. insertAll runs the whole list in one
 * transaction and returns the row id of each insert in list order.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.evverel.tracker.model.GradeDescriptor;

/**
 * Writes the grade_descriptors table, keyed by skill and mark.
 */
public final class GradeDescriptorDaoImpl extends GradeDescriptorDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<GradeDescriptor> insertAdapter;

  public GradeDescriptorDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<GradeDescriptor>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, GradeDescriptor entity) {
        // Positions are 1-based and follow the column list in the statement: mark,
        // gradeDescription, then skillId.
        statement.bindLong(1, entity.getMark());
        statement.bindString(2, entity.getGradeDescription());
        statement.bindLong(3, entity.getSkillId());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `grade_descriptors` (`mark`,`gradeDescription`,`skillId`) VALUES (?,?,?)";
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long[] insertAll(final List<GradeDescriptor> gradeDescriptors) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when every insert returns, so a failure part way
      // leaves the transaction unmarked, and endTransaction in finally rolls back the earlier rows
      // too.
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(gradeDescriptors);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }
}
