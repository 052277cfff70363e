/*
 * Small kind-byte helpers the component passes to view models. ContextFunction kind 0 gives the
 * client id of this install (the device id the session holds). The others are handed on as they are.
 */
package unnamed

import android.content.Context

class ContextFunction(private val context: Context, private val kind: Byte) : () -> String {
    override fun invoke(): String = AppSessionManager.instance.deviceId ?: ""
}

class ComposeCallbacks(@JvmField val kind: Byte)

class ComposeActionSet(@JvmField val kind: Byte)

class FlowOperators(@JvmField val kind: Byte)
