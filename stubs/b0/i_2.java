// Stand-in for the minified name of androidx.room.EntityDeletionOrUpdateAdapter (Room 2.6.1):
// extends the real adapter and hands each call on to it.
package b0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class i_2<T> extends EntityDeletionOrUpdateAdapter<T> {
  public i_2(RoomDatabase database) {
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

  /** handle */
  public final int j(T entity) {
    return handle(entity);
  }

  /** handleMultiple */
  public final int k(Iterable<? extends T> entities) {
    return handleMultiple(entities);
  }
}
