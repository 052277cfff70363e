package unnamed

import io.reactivex.rxjava3.functions.Action as RxAction

/**
 * Kind 0: run some time after the app went to the background; when no activity has been started
 * again since, the session's network access is paused until the app comes back.
 * Kind 1: a loaded dynamicStrings.json (a JSON object of strings) becomes the session's string replacements.
 */
class SessionTask(val target: Any?, val kind: Byte) : RxAction, Runnable {
    var data: ByteArray? = null

    constructor(kind: Byte, owner: AppSessionManager, key: String, data: ByteArray, success: Boolean) : this(owner, kind) {
        this.data = data
    }

    override fun run() {
        when (kind.toInt()) {
            0 -> if (RxBus.startedCount == 0) {
                val network = (target as AppSessionManager).getSyncManager()
                network.updateState(network.connected, true, network.wifiConnected)
            }
            1 -> (GsonHelper.readJsonStream(java.io.ByteArrayInputStream(data),
                com.google.gson.reflect.TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java)) as Map<*, *>?)
                ?.let { (target as AppSessionManager).stringReplacements = it }
            else -> throw IllegalStateException("SessionTask kind $kind")
        }
    }
}
