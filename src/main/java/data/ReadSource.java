/*
 * Declares an empty interface with no methods for implementers to write.
 */
package data;

public interface ReadSource {
}
