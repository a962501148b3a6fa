// Stand-in for the minified name of androidx.sqlite.db.SupportSQLiteStatement (sqlite 2.4.0):
// wraps the real statement and hands each call on to it.
package f0;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class k_2 {
  public final SupportSQLiteStatement statement;

  public k_2(SupportSQLiteStatement statement) {
    this.statement = statement;
  }

  /** bindLong */
  public void d0(int index, long value) {
    statement.bindLong(index, value);
  }

  /** bindString */
  public void r(int index, String value) {
    statement.bindString(index, value);
  }

  /** bindNull */
  public void D(int index) {
    statement.bindNull(index);
  }

  /** executeUpdateDelete */
  public int y() {
    return statement.executeUpdateDelete();
  }
}
