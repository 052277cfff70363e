/*
 * The state ItemLists keeps for one StateKey.
 */
package unnamed;

public final class ItemState {}
