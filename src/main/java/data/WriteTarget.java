/*
 * Declares an empty interface; an implementer owes it no methods.
 */
package data;

public interface WriteTarget {
}
