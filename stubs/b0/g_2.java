// Stand-in for the minified name of androidx.room.DatabaseConfiguration (Room 2.6.1): wraps the
// real configuration; a = context, b = name, c = the open-helper factory.
package b0;

import android.content.Context;
import androidx.room.DatabaseConfiguration;

public final class g_2 {
  public final DatabaseConfiguration configuration;
  public final Context a;
  public final String b;
  public final f0.h_2.c_2 c;

  public g_2(DatabaseConfiguration configuration) {
    this.configuration = configuration;
    this.a = configuration.context;
    this.b = configuration.name;
    this.c = new f0.h_2.c_2(configuration.sqliteOpenHelperFactory);
  }
}
