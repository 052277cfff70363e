package unnamed

/** Which list a social card opens on; the intent carries the ordinal. */
enum class SocialDisplayType { COMMENTS, LIKES, FLIPS }
