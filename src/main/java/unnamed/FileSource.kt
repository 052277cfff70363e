package unnamed

/** Remote config files that screens load by name. */
enum class FileSource(val filename: String) {
    CONTENT_GUIDE("contentGuide.json")
}
