package unnamed

/** Host of the custom-feed cover list (MultiTypeAdapter's COVER rows): its rows, and the profile link its info button opens. */
class CustomFeedHost(@JvmField val values: List<ValueBase>, @JvmField val profile: Any?)
