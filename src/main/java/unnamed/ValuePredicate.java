/*
 * Tests one value.
 */
package unnamed;

public interface ValuePredicate {
    boolean test(Object value);
}
