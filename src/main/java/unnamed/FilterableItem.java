/*
 * A filter-list entry that an ItemFilter tests (CallbackDispatcher2 kind 11).
 */
package unnamed;

public interface FilterableItem extends FilterItem {
}
