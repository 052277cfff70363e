/*
 * Hands the outcome of an Amazon (APS) bid request for the detail banner to the waiting query: the
 * won bid's targeting keys, or null when no bid came back.
 */
package unnamed

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlin.coroutines.resume

class AmazonBidListener(val continuation: AdViewContinuation) : DTBAdCallback {
    override fun onFailure(error: AdError) {
        val logger = AdQueryHelper.logger
        if (DebugLogger.enabled) {
            android.util.Log.d(logger.tag, "[queryAmazonDetailBanner] no bid: ${error.message}")
        }
        continuation.resume(null)
    }

    override fun onSuccess(response: DTBAdResponse) {
        continuation.resume(response.defaultDisplayAdsRequestCustomParams)
    }
}
