/*
 * Rows of the favorites reorder sheet: a section, shown on the home feed or hidden from it, and the
 * header above the hidden ones.
 */
package unnamed

class ReorderItem(val section: Section, val isVisible: Boolean)

class ReorderHeader
