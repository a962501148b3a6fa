/*
 * Contract: current() returns a value, run takes a value, a WriteTarget and a ResultCallback, and
 * runQuery takes a ReadSource and a ResultCallback.
 */
package core;

import async.ResultCallback;
import data.ReadSource;
import data.WriteTarget;

public interface Transactions {
  public abstract Object current();

  public abstract Object run(Object value, WriteTarget target, ResultCallback continuation);

  public abstract Object runQuery(ReadSource source, ResultCallback continuation);
}
