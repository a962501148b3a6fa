/*
 * Single-method supplier: each produce() call returns a T.
 */
package util;

public interface Producer<T> {
  T produce();
}
