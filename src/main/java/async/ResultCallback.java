/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package async;

public interface ResultCallback {
}
