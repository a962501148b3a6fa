// Stand-in for the minified name of androidx.room.SharedSQLiteStatement (Room 2.6.1): extends the
// real statement holder and hands each call on to it.
package b0;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class z_2 extends SharedSQLiteStatement {
  public z_2(RoomDatabase database) {
    super(database);
  }

  /** createQuery */
  protected abstract String e();

  @Override
  protected String createQuery() {
    return e();
  }

  /** acquire */
  public f0.k_2 b() {
    return new f0.k_2(acquire());
  }

  /** release */
  public void h(f0.k_2 statement) {
    release(statement.statement);
  }
}
