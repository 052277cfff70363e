/*
 * A single-method boolean test over a FilterableItem.
 */
package unnamed;

public interface ItemFilter {
    boolean test(FilterableItem item);
}
