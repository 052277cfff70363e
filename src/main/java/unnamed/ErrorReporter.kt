/* The app's non-fatal error reporter under its short name; reports go through ErrorReporter2. */
package unnamed

object ErrorReporter {
    @JvmStatic
    fun report(message: String?, error: Throwable) = ErrorReporter2.report(message, error)

    @JvmStatic
    fun report(error: Throwable) = ErrorReporter2.report(null, error)

    @JvmStatic
    fun report(message: String) = ErrorReporter2.report(message, null)
}
