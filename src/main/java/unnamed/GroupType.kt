package unnamed

/** What a page of a section pager holds: laid-out items, an ad, the favorite cover, or a loading or no-content placeholder. */
enum class GroupType { REGULAR, AD, FAVORITE_COVER, LOADING, NO_CONTENT }
