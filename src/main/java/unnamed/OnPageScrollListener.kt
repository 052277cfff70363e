/*
 * What a page of a paged section answers while its pages scroll: whether it can be selected, whether
 * a swipe at a position may move it, and whether it handles a back press itself.
 */
package unnamed

interface OnPageScrollListener {
    fun isSelectable(): Boolean

    fun isSwipeEnabled(position: Int): Boolean

    fun handleSectionBack(back: Boolean): Boolean
}
