package unnamed

/** How a section header shows its image: not at all, small beside the author name, or large on top. */
enum class HeaderImageStyle { HIDDEN, SMALL_INLINE, LARGE_TOP }
