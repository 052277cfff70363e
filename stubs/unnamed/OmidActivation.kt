/*
 * Stand-in for the IAB Open Measurement SDK's activation state (the SDK is not served by Maven):
 * the activated flag and handlers, the device volume bridge, screen and HDMI state, the activity
 * trackers, the foreground state, and the registry of measured web sessions that volume and
 * foreground changes are sent to through the page's omidBridge script object.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import java.lang.ref.WeakReference

class OmidErrorHandler(val kind: Byte) {
    operator fun invoke(error: Throwable, detail: Any?) {
        Log.e("OMID", error.message, error)
    }
}

class OmidCallback(val kind: Byte)

object OmidManager {
    var partnerCallback: OmidCallback? = null
    var activated = false
        set(value) { field = value; MetricsLogger.enabled = value }
    var errorHandler: OmidErrorHandler? = null
}

object OmidSdk {
    val state = State()

    class State {
        var enabled = false
    }
}

/** Device volume shared with measurement sessions; setting the observer starts it watching system settings. */
class VolumeBridgeState {
    @JvmField var deviceVolume = 0f
    @JvmField var registry: Any? = null
    var settingsObserver: VolumeObserver? = null
        set(value) {
            field = value
            value?.context?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, value as ContentObserver)
        }

    companion object {
        private val instance = VolumeBridgeState()

        @JvmStatic
        fun getInstance() = instance
    }
}

object ScreenInfo {
    var density = 0f
    var windowManager: WindowManager? = null
}

object HdmiState {
    var current = false
}

/** Kind 0: follows HDMI audio being plugged in or out. */
class HdmiReceiver(val kind: Byte) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        HdmiState.current = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1
    }
}

object IdCache {
    var currentId: String? = null
    var options: String? = null
}

object IdPersistence {
    fun load(context: Context, fallback: String?): String? =
        context.getSharedPreferences("omid_id", 0).getString("id", fallback)

    fun save(context: Context, id: String, options: String?) {
        context.getSharedPreferences("omid_id", 0).edit().putString("id", id).putString("options", options).apply()
    }
}

abstract class ActivityCallbacksBase : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Keeps the last resumed activity for measurement. */
class OmidActivityTracker : ActivityCallbacksBase() {
    var current = WeakReference<Activity>(null)

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    companion object {
        val instance = OmidActivityTracker()
    }
}

/** Counts started activities; the app is in the foreground while at least one is started. */
class ForegroundObserver : ActivityCallbacksBase() {
    var listener: AppStateTracker? = null
    var registered = false
    var foreground = false
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) = update(++startedCount)

    override fun onActivityStopped(activity: Activity) = update(--startedCount)

    private fun update(count: Int) {
        if ((count > 0) != foreground) {
            foreground = count > 0
            listener?.onForegroundChanged(foreground)
        }
    }
}

class AppStateTracker {
    val foregroundObserver = ForegroundObserver()
    var started = false
    var inForeground = false

    fun start() = onForegroundChanged(foregroundObserver.foreground)

    fun onForegroundChanged(foreground: Boolean) {
        inForeground = foreground
        if (started) VisibilityTracker.INSTANCE.onVisibilityChanged(foreground)
    }

    companion object {
        val instance = AppStateTracker()
    }
}

/** A measured web page and its session id. */
class ScriptSession(target: WebView, @JvmField val id: String) {
    @JvmField val targetReference = WeakReference(target)

    fun getTarget(): WebView? = targetReference.get()
}

class ActivityEntry(@JvmField val session: ScriptSession, view: View?) {
    @JvmField val viewReference = WeakReference(view)
}

object ActivityRegistry {
    @JvmField val entries = ArrayList<ActivityEntry>()
    @JvmField val activeEntries = ArrayList<ActivityEntry>()
}

/** Calls a method of the page's omidBridge object with JSON-quoted arguments. */
object OmidJsBridge {
    fun callMethod(webView: WebView?, method: String, vararg args: Any?) {
        if (webView == null) return
        val js = args.joinToString(",", "omidBridge.$method(", ")") { if (it is String) org.json.JSONObject.quote(it) else it.toString() }
        webView.post { webView.evaluateJavascript(js, null) }
    }
}

/** Observer of the app's visibility to measured sessions, built with a kind. */
abstract class OmidStateObserver(val kind: Byte) {
    abstract fun onVisibilityChanged(visible: Boolean)

    abstract fun hasFocusedWindow(): Boolean
}
