package unnamed

import flipboard.model.Linear
import flipboard.model.MediaFile
import flipboard.model.Tracking
import flipboard.model.Vast

/** Reads a VAST ad's first linear creative: the media file to play, its tracking events and its click URLs. */
object VastUtils {
    @JvmStatic
    fun selectMediaFile(mediaFiles: List<MediaFile>?): MediaFile? = MediaFileSelector.select(mediaFiles)

    @JvmStatic
    fun trackingEvents(vast: Vast?): List<Tracking>? = firstLinear(vast)?.trackingEvents

    @JvmStatic
    fun clickTrackingUrls(vast: Vast?): List<String>? = firstLinear(vast)?.videoClicks?.clickTracking

    @JvmStatic
    fun clickThroughUrl(vast: Vast?): String? = firstLinear(vast)?.videoClicks?.clickThrough

    private fun firstLinear(vast: Vast?): Linear? = vast?.ad?.creatives?.firstOrNull()?.Linear
}
