/*
 * identity returns its argument unchanged, including null, for any type T.
 */
package util;

public abstract class Identities {
  public static <T> T identity(T data) {
    return data;
  }
}
