package unnamed

import android.net.Uri
import flipboard.toolbox.usage.UsageEvent

/** Outcome of a pre-roll ad decision: why an ad is or isn't shown, and the ad tag to play if any. */
class VideoEvent(@JvmField val reason: UsageEvent.PrerollReason) {
    @JvmField
    var adTagUri: Uri? = null
}
