/*
 * A key that ItemLists keeps one ItemState for.
 */
package unnamed;

public interface StateKey {}
