// Stand-in for the minified name of androidx.sqlite.db.SupportSQLiteOpenHelper (sqlite 2.4.0),
// its Configuration (b_2) and Factory (c_2): wrappers that hand each call on to the real classes.
package f0;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class h_2 {
  public final SupportSQLiteOpenHelper helper;

  public h_2(SupportSQLiteOpenHelper helper) {
    this.helper = helper;
  }

  /** SupportSQLiteOpenHelper.Configuration and its builder. */
  public static final class b_2 {
    public final SupportSQLiteOpenHelper.Configuration configuration;
    private final SupportSQLiteOpenHelper.Configuration.Builder builder;

    private b_2(SupportSQLiteOpenHelper.Configuration.Builder builder,
        SupportSQLiteOpenHelper.Configuration configuration) {
      this.builder = builder;
      this.configuration = configuration;
    }

    /** Configuration.builder(context) */
    public static b_2 a(Context context) {
      return new b_2(SupportSQLiteOpenHelper.Configuration.builder(context), null);
    }

    /** Builder.name */
    public b_2 d(String name) {
      builder.name(name);
      return this;
    }

    /** Builder.callback */
    public b_2 c(SupportSQLiteOpenHelper.Callback callback) {
      builder.callback(callback);
      return this;
    }

    /** Builder.build */
    public b_2 b() {
      return new b_2(builder, builder.build());
    }
  }

  /** SupportSQLiteOpenHelper.Factory */
  public static final class c_2 {
    public final SupportSQLiteOpenHelper.Factory factory;

    public c_2(SupportSQLiteOpenHelper.Factory factory) {
      this.factory = factory;
    }

    /** create */
    public h_2 a(b_2 configuration) {
      return new h_2(factory.create(configuration.configuration));
    }
  }
}
