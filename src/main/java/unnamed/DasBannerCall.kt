/*
 * The feed's Amazon (TAM) banner bid for one ad slot, asked with the page's content URL [contentUrl] and the slot's
 * targeting [params]: blocks until Amazon answers (at most the DFP banner timeout) and returns the won bid's
 * targeting keys, empty when no bid came back. Run on an io thread (DfpAdLoader).
 */
package unnamed

import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import flipboard.toolbox.usage.UsageEvent
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class DasBannerCall(val contentUrl: String, val params: Map<String, Any>, val kind: Byte) : Callable<Map<String, List<String>>> {
    override fun call(): Map<String, List<String>> {
        AdRegistration.addCustomAttribute("contentURL", contentUrl)
        val event = UsageEvent.create(UsageEvent.EventAction.amazon_content_url, UsageEvent.EventCategory.ad)
        event.set(UsageEvent.CommonEventData.success, 1)
        event.set(UsageEvent.CommonEventData.url, contentUrl)
        event.set(UsageEvent.CommonEventData.type, "layout")
        event.submit()
        val request = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER))
        DfpAdHelper.applyAmazonTargeting(request, params)
        request.setSizes(DTBAdSize(300, 250, if (AppSessionManager.instance.isLargeScreen()) "AMAZON_SLOT_UUID_PRIMARY" else "AMAZON_SLOT_UUID_SECONDARY"))
        val answer = ArrayBlockingQueue<Map<String, List<String>>>(1)
        request.loadAd(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                answer.offer(emptyMap())
            }

            override fun onSuccess(response: DTBAdResponse) {
                answer.offer(response.defaultDisplayAdsRequestCustomParams ?: emptyMap())
            }
        })
        return answer.poll(AdConfig.get().getDfpMraidAdsTimeoutSeconds(), TimeUnit.SECONDS) ?: emptyMap()
    }
}
