// Stand-in for the minified name of androidx.room.RoomDatabase (Room 2.6.1) and its Callback
// (b_2): extends the real class and hands each call on to it. Field a is the open database and
// field h the registered callbacks, as the generated _Impl reads them.
package b0;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class r_2 extends RoomDatabase {
  protected volatile f0.g_2 a;
  protected List h;

  @Override
  public void init(DatabaseConfiguration configuration) {
    super.init(configuration);
    h = mCallbacks;
  }

  /** createOpenHelper */
  protected abstract f0.h_2 h(g_2 configuration);

  /** getAutoMigrations */
  public abstract List j(Map autoMigrationSpecs);

  /** getRequiredAutoMigrationSpecs */
  public abstract Set p();

  /** getRequiredTypeConverters */
  protected abstract Map<Class<?>, List<Class<?>>> q();

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    return h(new g_2(configuration)).helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return j(autoMigrationSpecs);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return p();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return q();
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
