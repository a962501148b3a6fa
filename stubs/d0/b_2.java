// Stand-in for the minified name of androidx.room.util.DBUtil (Room 2.6.1): hands each call on.
package d0;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class b_2 {
  private b_2() {
  }

  /** dropFtsSyncTriggers */
  public static void a(f0.g_2 db) {
    DBUtil.dropFtsSyncTriggers(db.db);
  }

  /** query */
  public static Cursor b(RoomDatabase db, b0.u_2 query, boolean maybeCopy, CancellationSignal signal) {
    return DBUtil.query(db, query.query, maybeCopy, signal);
  }
}
