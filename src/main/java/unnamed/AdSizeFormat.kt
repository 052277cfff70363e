/*
 * The banner sizes a detail ad may be requested in: fixed sizes carry their AdSize, the adaptive
 * one is computed from the container width. key is the name reported in usage events.
 */
package unnamed

import com.google.android.gms.ads.AdSize

enum class AdSizeFormat(
    val key: String,
    val adSize: AdSize?,
    val shouldCheckAvailableSpace: Boolean,
    val minWidthDp: Int,
    val minHeightDp: Int
) {
    _320x50("320x50", AdSize.BANNER, true, 320, 50),
    adaptive("adaptive", null, false, 0, 0)
}
