// Stand-in for the minified name of androidx.room.util.CursorUtil (Room 2.6.1): hands each call on.
package d0;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

public final class a_2 {
  private a_2() {
  }

  /** getColumnIndex */
  public static int d(Cursor cursor, String name) {
    return CursorUtil.getColumnIndex(cursor, name);
  }

  /** getColumnIndexOrThrow */
  public static int e(Cursor cursor, String name) {
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }
}
