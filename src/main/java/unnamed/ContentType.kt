package unnamed

/** The kind of feed item that another app asks the feed item provider for. */
enum class ContentType {
    TEXT,
    AUDIO,
}
