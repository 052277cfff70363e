/*
 * A single-method predicate over an untyped argument.
 */
package unnamed;

public interface ItemFilter2 {
    boolean test(Object arg);
}
