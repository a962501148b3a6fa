// Stand-in for the minified name of androidx.room.util.RelationUtil (Room 2.6.1): hands the call on
// and gives each batch to the caller as an n.d_2 holding the same value lists.
package d0;

import androidx.room.util.RelationUtil;
import kotlin.jvm.functions.Function1;

public final class d_2 {
  private d_2() {
  }

  /** recursiveFetchLongSparseArray */
  public static void a(n.d_2 map, boolean isRelationCollection, Function1<n.d_2, N1.u_2> fetchBlock) {
    RelationUtil.recursiveFetchLongSparseArray(map, isRelationCollection, batch -> {
      final n.d_2 copy = new n.d_2();
      for (int i = 0; i < batch.size(); i++) {
        copy.put(batch.keyAt(i), batch.valueAt(i));
      }
      fetchBlock.invoke(copy);
      return kotlin.Unit.INSTANCE;
    });
  }
}
