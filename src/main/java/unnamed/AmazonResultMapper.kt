/*
 * After the Amazon banner bid (DasBannerCall): adds the bid's keys to the DFP targeting, notes how long the bid took
 * on the ad, then loads the DFP native/banner ad as DfpAdLoader would have without Amazon.
 */
package unnamed

import flipboard.model.Ad
import flipboard.model.DfpAdSize
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AmazonResultMapper(
    val loadStarted: Long, val ad: Ad, val nextAd: Ad?, val holder: AdHolder, val section: Section?, val width: Int,
    val height: Int, val targeting: List<String>, val sizes: ArrayList<DfpAdSize>, val params: LinkedHashMap<String, Any>,
    val sizeConfig: AdSizeConfig, val isRequestDfpVideoAd: Boolean, val videoAdConfig: Boolean,
) : Function<Map<String, List<String>>, ObservableSource<AdHolder>> {
    override fun apply(bid: Map<String, List<String>>): ObservableSource<AdHolder> {
        params.putAll(bid)
        ad.setLoadingTime(System.currentTimeMillis() - loadStarted)
        return DfpAdHelper.loadDfpNativeAd(holder, section, width, height, targeting, sizes, params, sizeConfig.isFluid,
            if (isRequestDfpVideoAd) nextAd else null, videoAdConfig)
    }
}
