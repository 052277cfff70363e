/*
 * Marks named steps (such as cache writes) in the debug log of the "trace" category.
 */
package unnamed

import android.util.Log

object Tracing {
    private val logger = FlipLogger.forName("trace")

    @JvmStatic
    fun trace(name: String) {
        if (logger.isEnabled) Log.d(FlipLogger.LOG_TAG + ": " + logger.name, name)
    }
}
