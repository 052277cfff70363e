package unnamed

/** A page that is told when it becomes the visible one; returns whether it now counts as active. */
interface ActivePage {
    fun setPageActive(visible: Boolean): Boolean
}
