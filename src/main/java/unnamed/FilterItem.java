/*
 * An entry that a filter list shows (CallbackDispatcher2 kind 11): only a FilterableItem is tested by an
 * ItemFilter; any other entry always passes.
 */
package unnamed;

public interface FilterItem {
}
