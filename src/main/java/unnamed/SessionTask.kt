package unnamed

import io.reactivex.rxjava3.functions.Action as RxAction

/**
 * Kind 0: run some time after the app went to the background; when no activity has been started
 * again since, the session's network access is paused until the app comes back.
 */
class SessionTask(val target: Any?, val kind: Byte) : RxAction {
    override fun run() {
        when (kind.toInt()) {
            0 -> if (RxBus.startedCount == 0) {
                val network = (target as AppSessionManager).getSyncManager()
                network.updateState(network.connected, true, network.wifiConnected)
            }
            else -> throw IllegalStateException("SessionTask kind $kind")
        }
    }
}
