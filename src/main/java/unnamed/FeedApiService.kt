/*
 * Declares the HTTP endpoints for feed paging, ad content lookup and metric reporting. Each
 * endpoint is described by annotations and returns an RxStream the caller subscribes to. The two
 * POST endpoints send their arguments as form fields, while the ad content GET passes everything
 * as query parameters.
 */
package unnamed

import flipboard.model.FeedItemStream
import flipboard.model.FlintObject
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Wire names come only from each annotation's value string. Renaming a Kotlin parameter leaves the
 * request unchanged, but editing an annotation string changes it. Most arguments are nullable, and
 * the query call also mixes in lat, lon and eids, which are marked as query parameters rather than
 * form fields.
 */
interface FeedApiService {


    /*FETCHES*/

    @POST("/query")
    @FormUrlEncoded
    fun fetchFeedQuery(
            @Field(value = "feed_id") sectionId: String?,
            @Field(value = "page_index") pageIndex: Int,
            @Field(value = "ad_override") adOverride: String?,
            @Field(value = "order_override") orderOverride: String?,
            @Field(value = "impression_value") impressionValue: String?,
            @Field(value = "impression_event") impressionEvent: String?,
            @Field(value = "impression_timestamp") impressionTimestamp: Long?,
            @Field(value = "pages_since_last_ad") pagesSinceLastAd: Int?,
            @Field(value = "connection_type") connectionType: String?,
            @Field(value = "root_topic") rootTopic: String?,
            @Field(value = "refresh") refresh: Boolean?,
            @Field(value = "autoplay_video") autoPlayVideo: String?,
            @Field(value = "ab_test") abTests: List<String?>?,
            @Field(value = "ngl") isNgl: Boolean?,
            @Field(value = "ccpa_strings") ccpaStrings: String?,
            @Field(value = "usnat_strings") usNatStrings: String?,
            @Field(value = "gpp_sids") gppSectionIds: String?,
            @Field(value = "ad_formats") adFormats: String?,
            @Field(value = "gdpr_strings") gdprStrings: String?,
            @Field(value = "cust_params") customParams: String?,
            @Field(value = "content_url") contentUrl: String?,
            @Query(value = "lat") lat: Double?,
            @Query(value = "lon") lon: Double?,
            @Query(value = "eids") eids: String?
    ): Observable<FlintObject>

    /**
     * The lookup keys are typed CharSequence, so callers can pass any character sequence. index is
     * a String and gateway an Int, and all seven are optional.
     */
    @GET("/ads/content/v1/url")
    fun fetchAdContent(
            @Query(value = "id") id: CharSequence?,
            @Query(value = "line_item_id") lineItemId: CharSequence?,
            @Query(value = "creative_id") creativeId: CharSequence?,
            @Query(value = "filter") filter: CharSequence?,
            @Query(value = "lang") lang: CharSequence?,
            @Query(value = "index") index: String?,
            @Query(value = "gateway") gateway: Int?
    ): Observable<FeedItemStream>


    /*other*/

    @POST("/metric")
    @FormUrlEncoded
    fun postMetric(@Field(value = "metric_value") metric: String,
                   @Field(value = "metric_duration") duration: Long,
                   @Field(value = "metric_timestamp") timestamp: Long,
                   @Field(value = "num_uniques_displayed") numUniquesDisplayed: Int?,
                   @Field(value = "num_engagements") numEngagements: Int?,
                   @Field(value = "expand_mode") expandMode: Int?,
                   @Field(value = "ab_test") abTests: List<String?>?
    ): Observable<FlintObject>


}
