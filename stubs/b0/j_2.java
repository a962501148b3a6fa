// Stand-in for the minified name of androidx.room.EntityInsertionAdapter (Room 2.6.1): extends the
// real adapter and hands each call on to it.
package b0;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collection;

public abstract class j_2<T> extends EntityInsertionAdapter<T> {
  public j_2(RoomDatabase database) {
    super(database);
  }

  /** createQuery */
  protected abstract String e();

  /** bind */
  protected abstract void i(f0.k_2 statement, T entity);

  @Override
  protected String createQuery() {
    return e();
  }

  @Override
  protected void bind(SupportSQLiteStatement statement, T entity) {
    i(new f0.k_2(statement), entity);
  }

  /** insertAndReturnId */
  public final long k(T entity) {
    return insertAndReturnId(entity);
  }

  /** insertAndReturnIdsArray */
  public final long[] l(Collection<? extends T> entities) {
    return insertAndReturnIdsArray(entities);
  }
}
