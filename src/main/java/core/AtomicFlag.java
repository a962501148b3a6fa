/*
 * Boolean holder whose get and set go to one AtomicBoolean, so a value set on one thread is seen
 * by reads on others.
 */
package core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
  private final AtomicBoolean value;

  public AtomicFlag(boolean value) {
    this.value = new AtomicBoolean(value);
  }

  public final boolean get() {
    return value.get();
  }

  public final void set(boolean value) {
    this.value.set(value);
  }
}
