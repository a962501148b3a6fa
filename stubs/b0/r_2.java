// Stand-in for the minified name of androidx.room.RoomDatabase (Room 2.6.1) and its Callback
// (b_2): extends the real class and hands each call on to it. Field a is the open database and
// field h the registered callbacks, as the generated _Impl reads them.
package b0;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import java.util.List;

public abstract class r_2 extends RoomDatabase {
  protected volatile f0.g_2 a;
  protected List h;

  @Override
  public void init(DatabaseConfiguration configuration) {
    super.init(configuration);
    h = mCallbacks;
  }

  /** assertNotSuspendingTransaction */
  public void d() {
    assertNotSuspendingTransaction();
  }

  /** beginTransaction */
  public void e() {
    beginTransaction();
  }

  /** setTransactionSuccessful */
  public void C() {
    setTransactionSuccessful();
  }

  /** endTransaction */
  public void i() {
    endTransaction();
  }

  /** compileStatement */
  public f0.k_2 f(String sql) {
    return new f0.k_2(compileStatement(sql));
  }

  /** internalInitInvalidationTracker; also keeps mDatabase, as the real onOpen does */
  protected void w(f0.g_2 db) {
    mDatabase = db.db;
    internalInitInvalidationTracker(db.db);
  }

  /** RoomDatabase.Callback: a = onCreate, b = onDestructiveMigration, c = onOpen */
  public abstract static class b_2 extends RoomDatabase.Callback {
    public void a(f0.g_2 db) {
      onCreate(db.db);
    }

    public void b(f0.g_2 db) {
      onDestructiveMigration(db.db);
    }

    public void c(f0.g_2 db) {
      onOpen(db.db);
    }
  }
}
