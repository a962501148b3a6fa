/*
 * Static checks that return their argument or throw. The two not-null checks throw
 * NullPointerException, and checkState throws IllegalStateException with the message formatted by
 * String.format with args.
 */
package util;

public abstract class Preconditions {
  public static <T> T checkNotNull(T t, final String message) {
    if (t == null) {
      throw new NullPointerException(message);
    }
    return t;
  }

  public static <T> T checkExpressionValueNotNull(T t) {
    if (t == null) {
      throw new NullPointerException();
    }
    return t;
  }

  public static void checkState(boolean check, final String message, Object... args) {
    if (!check) {
      throw new IllegalStateException(String.format(message, args));
    }
  }
}
