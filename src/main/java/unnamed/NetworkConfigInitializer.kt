/*
 * Start-up step built with a kind; kind 15 is the application's network configuration: it runs
 * the session manager's one-time initialization (device ids, experiments, config files and the
 * first API requests) once the component has created it.
 */
package unnamed

import android.content.Context

class NetworkConfigInitializer(val kind: Byte) {
    fun initialize(context: Context) {
        if (kind.toInt() == 15) {
            AppSessionManager.instance.initialize()
        }
    }
}
