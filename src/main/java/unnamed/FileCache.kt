package unnamed

/** Logging of the remote config files that screens load. */
object FileCache {
    @JvmField
    val logger: FlipLogger = FlipLogger.forName("remote files")
}
