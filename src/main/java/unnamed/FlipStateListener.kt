package unnamed

/** Tells a topic space page which page its section's flip view shows; equal for the same page. */
class FlipStateListener(private val page: TopicSpacePage, private val kind: Byte) : FlipListener {
    override fun onPageSelected(position: Int, atStart: Boolean) {
        page.onPageSelected(position, false)
    }

    override fun equals(other: Any?): Boolean = other is FlipStateListener && other.page === page

    override fun hashCode(): Int = page.hashCode()
}
