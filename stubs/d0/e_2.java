// Stand-in for the minified name of androidx.room.util.StringUtil (Room 2.6.1): hands each call on.
package d0;

import androidx.room.util.StringUtil;

public final class e_2 {
  private e_2() {
  }

  /** appendPlaceholders */
  public static void a(StringBuilder builder, int count) {
    StringUtil.appendPlaceholders(builder, count);
  }

  /** newStringBuilder */
  public static StringBuilder b() {
    return StringUtil.newStringBuilder();
  }
}
