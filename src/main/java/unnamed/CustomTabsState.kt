/*
 * The app's Custom Tabs connection: the browser package it binds to, the session it opens tabs in
 * (null until the browser's service is connected), the handler of the open tab's actions and when it
 * was shown.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

object CustomTabsState {
    @JvmField var packageName: String? = null
    @JvmField var session: CustomTabsSession? = null
    @JvmField var handler: TabActionHandler? = null

    /** When the open tab was last shown (elapsedRealtime), for its time spent. */
    @JvmField var openedAt: Long? = null

    /** On connection the browser is warmed up and a session with the navigation callback is opened. */
    @JvmField val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0L)
            session = client.newSession(CustomTabsNavigationCallback())
        }

        override fun onServiceDisconnected(name: ComponentName) {
            session = null
        }
    }

    /** The reader view parses pages in a web view, so it needs the system's WebView provider. */
    @JvmStatic fun isReaderSupported(): Boolean = WebView.getCurrentWebViewPackage() != null

    /** Whether the system animates (animator duration scale above 0). */
    @JvmStatic fun animationsEnabled(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
}
