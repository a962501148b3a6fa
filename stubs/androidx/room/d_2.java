// Stand-in for the minified name of androidx.room.InvalidationTracker (Room 2.6.1): extends it and
// hands createLiveData on, giving its LiveData under the name the DAOs return.
package androidx.room;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class d_2 extends InvalidationTracker {
  public d_2(RoomDatabase database, Map<String, String> shadowTablesMap,
      Map<String, Set<String>> viewTables, String... tableNames) {
    super(database, shadowTablesMap, viewTables, tableNames);
  }

  /** createLiveData */
  public <T> V.v_2<T> e(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
    return new V.v_2<>(createLiveData(tableNames, inTransaction, computeFunction));
  }
}
