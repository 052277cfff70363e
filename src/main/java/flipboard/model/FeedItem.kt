/*
 * Flags ValidItem wrappers whose item type is exactly synthetic-section-cover.
 */
package flipboard.model

import unnamed.ValidItem

fun ValidItem.isSyntheticSectionCover(): Boolean {
   return item.type.equals("synthetic-section-cover")
}
