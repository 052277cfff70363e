/*
 * Lazily computed values of the detail screen, chosen by kind: 0 the banner refresh delay in ms
 * (null turns refreshing off), 1 the id of the ad that led here (0 for none), 2 the banner height
 * in pixels.
 */
package unnamed

import com.google.android.gms.ads.AdSize
import flipboard.activities.DetailActivity

class DetailValueProvider(val activity: DetailActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> AdConfig.get().detailAdRefreshIntervalMillis
        1 -> activity.intent.getIntExtra("extra_referring_ad_id", 0)
        else -> AdSize.BANNER.getHeightInPixels(activity)
    }
}
