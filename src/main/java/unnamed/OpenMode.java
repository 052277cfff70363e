/*
 * What the debug JSON explorer shows: the menu of the other modes (TOP), the user's sections, one
 * section's items, one item (or a section's metadata), or an item's social commentary.
 */
package unnamed;

public enum OpenMode {
    TOP,
    ALL_SECTIONS,
    SECTION,
    ITEM,
    ITEM_COMMENTARY
}
