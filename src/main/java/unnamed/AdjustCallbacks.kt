/*
 * Adjust listeners built with a kind: 20 answers a deferred deep link, 21 an attribution change.
 * A deferred deep link is read together with the attribution, then Adjust may open it.
 */
package unnamed

import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeferredDeeplinkResponseListener

class AdjustCallbacks(val kind: Byte) : OnDeferredDeeplinkResponseListener, OnAttributionChangedListener {
    override fun launchReceivedDeeplink(uri: Uri): Boolean {
        Adjust.getAttribution(AdjustDeepLinkListener(uri))
        return true
    }

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        FlipLogger.MAIN.info("Adjust attribution changed: tracker %s, network %s", attribution.trackerToken, attribution.network)
    }
}
