// Stand-in for the minified name of androidx.sqlite.db.SupportSQLiteDatabase (sqlite 2.4.0):
// wraps the real database and hands each call on to it.
package f0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class g_2 {
  public final SupportSQLiteDatabase db;

  public g_2(SupportSQLiteDatabase db) {
    this.db = db;
  }

  /** execSQL */
  public void p(String sql) {
    db.execSQL(sql);
  }
}
