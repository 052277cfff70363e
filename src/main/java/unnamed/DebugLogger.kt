/*
 * Writes Android debug and error log lines under a per-channel tag, gated by one shared companion
 * flag so that every logger turns on and off together; several companion accessors return the same
 * main logger, whose tag is the bare app tag.
 */
package unnamed

import android.util.Log

/** A named debug log channel; nothing is written unless [enabled] is set (a debug setting). */
class DebugLogger(val name: String) {
    @JvmField
    val tag: String = if (name == MAIN_NAME) appTag else "$appTag: $name"

    fun log(message: String) {
        if (enabled) Log.d(tag, message)
    }

    val isEnabled: Boolean get() = enabled

    fun error(format: String, vararg args: Any?) {
        // The message is formatted only when logging is enabled.
        if (enabled) Log.e(tag, LenientFormatter.format(format, *args))
    }

    companion object {
        private const val MAIN_NAME = "main"
        const val appTag = "app"
        const val TAG = appTag
        @JvmField
        var enabled = false
        val isEnabled: Boolean get() = enabled
        val tag: String get() = appTag
        @JvmField
        val main = DebugLogger(MAIN_NAME)
        val MAIN: DebugLogger get() = main
        val logger: DebugLogger get() = main

        @JvmStatic
        fun get(): DebugLogger = main

        @JvmStatic
        fun getInstance(): DebugLogger = main

        @JvmStatic
        fun create(name: String) = DebugLogger(name)
    }
}
