/*
 * Declares the HTTP endpoints for feed paging, ad content lookup and metric reporting. Each
 * endpoint is described by annotations and returns an RxStream the caller subscribes to. The two
 * POST endpoints send their arguments as form fields, while the ad content GET passes everything
 * as query parameters.
 */
package unnamed

import flipboard.model.FeedItemStream
import flipboard.model.FlintObject

/**
 * Wire names come only from each annotation's value string. Renaming a Kotlin parameter leaves the
 * request unchanged, but editing an annotation string changes it. Most arguments are nullable, and
 * the query call also mixes in lat, lon and eids, which are marked as query parameters rather than
 * form fields.
 */
interface FeedApiService {


    /*FETCHES*/

    @HttpPost("/query")
    @FormEncoded
    fun fetchFeedQuery(
            @FormField(value = "feed_id") sectionId: String?,
            @FormField(value = "page_index") pageIndex: Int,
            @FormField(value = "ad_override") adOverride: String?,
            @FormField(value = "order_override") orderOverride: String?,
            @FormField(value = "impression_value") impressionValue: String?,
            @FormField(value = "impression_event") impressionEvent: String?,
            @FormField(value = "impression_timestamp") impressionTimestamp: Long?,
            @FormField(value = "pages_since_last_ad") pagesSinceLastAd: Int?,
            @FormField(value = "connection_type") connectionType: String?,
            @FormField(value = "root_topic") rootTopic: String?,
            @FormField(value = "refresh") refresh: Boolean?,
            @FormField(value = "autoplay_video") autoPlayVideo: String?,
            @FormField(value = "ab_test") abTests: List<String?>?,
            @FormField(value = "ngl") isNgl: Boolean?,
            @FormField(value = "ccpa_strings") ccpaStrings: String?,
            @FormField(value = "usnat_strings") usNatStrings: String?,
            @FormField(value = "gpp_sids") gppSectionIds: String?,
            @FormField(value = "ad_formats") adFormats: String?,
            @FormField(value = "gdpr_strings") gdprStrings: String?,
            @FormField(value = "cust_params") customParams: String?,
            @FormField(value = "content_url") contentUrl: String?,
            @QueryParam(value = "lat") lat: Double?,
            @QueryParam(value = "lon") lon: Double?,
            @QueryParam(value = "eids") eids: String?
    ): RxStream<FlintObject?>

    /**
     * The lookup keys are typed CharSequence, so callers can pass any character sequence. index is
     * a String and gateway an Int, and all seven are optional.
     */
    @HttpGet("/ads/content/v1/url")
    fun fetchAdContent(
            @QueryParam(value = "id") id: CharSequence?,
            @QueryParam(value = "line_item_id") lineItemId: CharSequence?,
            @QueryParam(value = "creative_id") creativeId: CharSequence?,
            @QueryParam(value = "filter") filter: CharSequence?,
            @QueryParam(value = "lang") lang: CharSequence?,
            @QueryParam(value = "index") index: String?,
            @QueryParam(value = "gateway") gateway: Int?
    ): RxStream<FeedItemStream>


    /*other*/

    @HttpPost("/metric")
    @FormEncoded
    fun postMetric(@FormField(value = "metric_value") metric: String,
                   @FormField(value = "metric_duration") duration: Long,
                   @FormField(value = "metric_timestamp") timestamp: Long,
                   @FormField(value = "num_uniques_displayed") numUniquesDisplayed: Int?,
                   @FormField(value = "num_engagements") numEngagements: Int?,
                   @FormField(value = "expand_mode") expandMode: Int?,
                   @FormField(value = "ab_test") abTests: List<String?>?
    ): RxStream<FlintObject?>


}
