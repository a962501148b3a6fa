// Stand-in for the minified name of androidx.room.RoomSQLiteQuery (Room 2.6.1, a final class):
// wraps the pooled query and hands each call on to it.
package b0;

import androidx.room.RoomSQLiteQuery;

public final class u_2 {
  public final RoomSQLiteQuery query;

  private u_2(RoomSQLiteQuery query) {
    this.query = query;
  }

  /** acquire */
  public static u_2 e(String sql, int argumentCount) {
    return new u_2(RoomSQLiteQuery.acquire(sql, argumentCount));
  }

  /** bindLong */
  public void d0(int index, long value) {
    query.bindLong(index, value);
  }

  /** bindString */
  public void r(int index, String value) {
    query.bindString(index, value);
  }

  /** bindNull */
  public void D(int index) {
    query.bindNull(index);
  }

  /** release */
  public void w() {
    query.release();
  }
}
