package unnamed

/** Tells a topic space page how far its section's flip view has moved; equal for the same page. */
class FlipScrollListener(private val page: TopicSpacePage, private val kind: Byte) {
    fun onPageScrolled(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        page.onPageScrolled(positionOffset, position, positionOffsetPixels)
    }

    override fun equals(other: Any?): Boolean = other is FlipScrollListener && other.page === page

    override fun hashCode(): Int = page.hashCode()
}
