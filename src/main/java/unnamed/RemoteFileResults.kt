package unnamed

/** Loggers of the remote-file code (the app's FlipLogger under its other names). */
typealias AppLogger = FlipLogger
typealias DebugLog = FlipLogger

/** The bytes a remote-file fetch ends with; null when no copy exists at all. */
open class FileResult(@JvmField val bytes: ByteArray? = null)

/** A freshly fetched (or confirmed unchanged) copy. */
class FileBytes(bytes: ByteArray?) : FileResult(bytes)

/** The fetch failed: the old cached or the bundled copy stands in. */
class CachedFileResult(bytes: ByteArray?) : FileResult(bytes)
