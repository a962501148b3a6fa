// Stand-in for the minified name of androidx.collection.LongSparseArray: extends it and hands each
// call on.
package n;

import androidx.collection.LongSparseArray;

public class d_2 extends LongSparseArray<Object> {
  /** containsKey */
  public boolean h(long key) {
    return containsKey(key);
  }

  /** get */
  public Object j(long key) {
    return get(key);
  }

  /** isEmpty */
  public boolean m() {
    return isEmpty();
  }

  /** keyAt */
  public long n(int index) {
    return keyAt(index);
  }

  /** put */
  public void o(long key, Object value) {
    put(key, value);
  }

  /** size */
  public int s() {
    return size();
  }
}
