/*
 * Receives the ad data of a request and logs the ad's impression for its section.
 */
package unnamed

import flipboard.model.Ad
import io.reactivex.rxjava3.functions.Consumer

class AdDataConsumer(private val ad: Ad, private val impressionType: ImpressionType?, private val sectionId: String) : Consumer<Any> {
    override fun accept(adData: Any) {
        ad.sectionId = sectionId
        AdController.logImpression(ad.impressionValue, impressionType, ad.impression_tracking_urls, ad, null)
    }
}
