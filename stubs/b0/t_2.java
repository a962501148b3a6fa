// Stand-in for the minified names of androidx.room.RoomOpenHelper (Room 2.6.1), its Delegate (b_2)
// and ValidationResult (c_2): they extend the real classes and hand each call on to them.
package b0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class t_2 extends RoomOpenHelper {
  public t_2(g_2 configuration, b_2 delegate, String identityHash, String legacyHash) {
    super(configuration.configuration, delegate, identityHash, legacyHash);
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
    public abstract c_2 g(f0.g_2 db);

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

  public static class c_2 extends RoomOpenHelper.ValidationResult {
    public c_2(boolean isValid, String expectedFoundMsg) {
      super(isValid, expectedFoundMsg);
    }
  }
}
