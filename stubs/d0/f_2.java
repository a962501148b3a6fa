// Stand-in for the minified name of androidx.room.util.TableInfo (Room 2.6.1, a final class), its
// Column (a_2) and Index (e_2): wrappers that build and compare the real ones.
package d0;

import androidx.room.util.TableInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps Room's TableInfo and hands building, reading, comparing and printing on to it; unlike
 * TableInfo, whose name, columns, foreign keys and indices are public fields, this stub exposes
 * only the wrapped info.
 */
public final class f_2 {
  public final TableInfo info;

  private f_2(TableInfo info) {
    this.info = info;
  }

  public f_2(String name, Map<String, a_2> columns, Set foreignKeys, Set<e_2> indices) {
    final Map<String, TableInfo.Column> realColumns = new HashMap<>();
    for (Map.Entry<String, a_2> entry : columns.entrySet()) {
      realColumns.put(entry.getKey(), entry.getValue().column);
    }
    final Set<TableInfo.Index> realIndices = new HashSet<>();
    for (e_2 index : indices) {
      realIndices.add(index.index);
    }
    this.info = new TableInfo(name, realColumns, (Set<TableInfo.ForeignKey>) foreignKeys, realIndices);
  }

  /** read */
  public static f_2 a(f0.g_2 db, String tableName) {
    return new f_2(TableInfo.read(db.db, tableName));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof f_2 && info.equals(((f_2) other).info);
  }

  @Override
  public int hashCode() {
    return info.hashCode();
  }

  @Override
  public String toString() {
    return info.toString();
  }

  /** TableInfo.Column */
  public static final class a_2 {
    public final TableInfo.Column column;

    public a_2(String name, String type, boolean notNull, int primaryKeyPosition,
        String defaultValue, int createdFrom) {
      this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
  }

  /** TableInfo.Index */
  public static final class e_2 {
    public final TableInfo.Index index;

    public e_2(String name, boolean unique, List<String> columns, List<String> orders) {
      this.index = new TableInfo.Index(name, unique, columns, orders);
    }
  }
}
