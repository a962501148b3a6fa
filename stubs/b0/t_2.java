// Stand-in for the minified name of androidx.room.RoomOpenHelper.Delegate (Room 2.6.1), nested as
// b_2 in t_2: it extends the real delegate and hands each call on to the minified methods.
package b0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class t_2 {
  private t_2() {
  }

  public abstract static class b_2 extends RoomOpenHelper.Delegate {
    public b_2(int version) {
      super(version);
    }

    /** createAllTables */
    public abstract void a(f0.g_2 db);

    /** dropAllTables */
    public abstract void b(f0.g_2 db);

    /** onCreate */
    public abstract void c(f0.g_2 db);

    /** onOpen */
    public abstract void d(f0.g_2 db);

    /** onPreMigrate */
    public abstract void e(f0.g_2 db);

    /** onPostMigrate */
    public abstract void f(f0.g_2 db);

    /** onValidateSchema */
    public abstract RoomOpenHelper.ValidationResult g(f0.g_2 db);

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
      a(new f0.g_2(db));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
      b(new f0.g_2(db));
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
      c(new f0.g_2(db));
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
      d(new f0.g_2(db));
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
      e(new f0.g_2(db));
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
      f(new f0.g_2(db));
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      return g(new f0.g_2(db));
    }
  }
}
