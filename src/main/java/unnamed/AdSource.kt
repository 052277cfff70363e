/*
 * The list (NGL) ad request to Flint, the app's ad server: POST /query through the FeedApiService client that
 * ValueSupplier kind 7 builds (as FlintAdTask uses it). The request params go as cust_params.
 */
package unnamed

import flipboard.model.FlintObject
import io.reactivex.rxjava3.core.Observable

object AdSource {
    @JvmStatic
    fun getSectionTargeting(section: Section): String? = section.getMeta().rootTopic

    @JvmStatic
    fun requestAds(remoteId: String?, rootTopic: String?, refresh: Boolean, params: Map<String, Any>,
                   autoplayVideo: Boolean, contentUrl: String?): Observable<FlintObject> =
        (ValueSupplier(7.toByte()).invoke() as FeedApiService).fetchFeedQuery(remoteId, 0, null, null, null, null, null, null,
            null, rootTopic, refresh, if (autoplayVideo) "1" else "0", null, true, ConsentManager.getUsPrivacyString(), null,
            ConsentManager.getConsentString("IABGPP_GppSID"), null, ConsentManager.getConsentString("IABTCF_TCString"),
            params.entries.joinToString("&") { (k, v) -> k + "=" + (if (v is Iterable<*>) v.joinToString(",") else v) },
            contentUrl, null, null, null)
}
