/*
 * The flap API endpoints that FlapClient's callers use. Where the code names no path, the path is
 * the method name under the API base's v1 folder. Reads are GETs, changes are form POSTs.
 */
package unnamed

import com.flipboard.networking.flap.data.FlapResult
import flipboard.model.BoardsResponse
import flipboard.model.CommentaryResult
import flipboard.model.FeedItemStream
import flipboard.model.FlapObjectResult
import flipboard.model.LengthenURLResponse
import flipboard.model.Magazine
import flipboard.model.MagazineListResult
import flipboard.model.UserCommsResponse
import flipboard.model.UserInfo
import flipboard.model.UserListResult
import flipboard.model.UserState
import flipboard.model.flapresponse.CheckEmailResponse
import flipboard.model.flapresponse.CheckUsernameResponse
import flipboard.model.flapresponse.ContentGuideResponse
import flipboard.model.flapresponse.ContributorsResponse
import flipboard.model.flapresponse.FlipboardBaseResponse
import flipboard.model.flapresponse.RecommendedBoards
import flipboard.model.flapresponse.SectionSearchResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit turns each declared method into an HTTP call on the base URL that FlapClient.getService
 * sets. Gson parses each body into the declared type, except ResponseBody, which arrives raw.
 * Calls run on whichever thread subscribes, so callers choose the scheduler. A server error status
 * reaches subscribers as onError, except in fetchConfig.
 */
interface FlapService {
    /**
     * Two names for the same GET; both return the same response type.
     */
    @GET("v1/getRecommendedBoards")
    fun fetchRecommendedBoards(): Observable<RecommendedBoards>

    @GET("v1/getRecommendedBoards")
    fun getRecommendedBoards(): Observable<RecommendedBoards>

    /**
     * type is sent as a query value as given. getBlockedUsers takes the same shape on its own
     * path.
     */
    @GET("v1/getMyList")
    fun getMyList(@Query("type") type: String): Observable<UserListResult>

    @GET("v1/getBlockedUsers")
    fun getBlockedUsers(@Query("type") type: String): Observable<UserListResult>

    /**
     * Retrofit sends a List field as one userid entry per element, so the form carries userid
     * repeated. blockUsers mirrors this.
     */
    @FormUrlEncoded
    @POST("v1/unblockUsers")
    fun unblockUsers(@Field("userid") userIds: List<String>, @Field("type") type: String): Observable<FlipboardBaseResponse>

    /**
     * Retrofit leaves a null form field out of the body entirely rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("v1/loginWithLoginLink")
    fun loginWithLoginLink(@Field("email") email: String?, @Field("token") token: String?): Observable<UserInfo>

    /**
     * Booleans are form-encoded as the text true or false.
     */
    @FormUrlEncoded
    @POST("v1/updateAccountPrivacy")
    fun updateAccountPrivacy(@Field("private") isPrivate: Boolean): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/updateFederation")
    fun updateFederation(@Field("apEnabled") enabled: Boolean): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/sendLoginLink")
    fun sendLoginLink(@Field("email") email: String): Observable<FlipboardBaseResponse>

    @GET("v1/checkEmail")
    fun checkEmail(@Query("email") email: String): Observable<CheckEmailResponse>

    @GET("v1/checkUsername")
    fun checkUsername(@Query("username") username: String): Observable<CheckUsernameResponse>

    /**
     * Takes the same four fields as createWithSsoToken; only the path decides between logging in
     * and creating the account.
     */
    @FormUrlEncoded
    @POST("v1/loginWithSsoToken")
    fun loginWithSsoToken(@Field("service") service: String?, @Field("token") token: String?, @Field("email") email: String?, @Field("name") name: String?): Observable<UserInfo>

    @FormUrlEncoded
    @POST("v1/createWithSsoToken")
    fun createWithSsoToken(@Field("service") service: String?, @Field("token") token: String?, @Field("email") email: String?, @Field("name") name: String?): Observable<UserInfo>

    @FormUrlEncoded
    @POST
    fun loginWithEndpoint(@Url endpoint: String, @FieldMap fields: Map<String, String>, @Field("password") password: String?): Observable<UserInfo>

    @GET("v1/fetchBoards")
    fun fetchBoards(): Observable<BoardsResponse>

    @FormUrlEncoded
    @POST("v1/social/like")
    fun like(@Field("oid") socialActivityId: String): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/social/unlike")
    fun unlike(@Field("oid") socialActivityId: String): Observable<FlipboardBaseResponse>

    /**
     * With a null userId, only the token field is sent.
     */
    @FormUrlEncoded
    @POST("v1/registerNotificationToken")
    fun registerNotificationToken(@Field("token") token: String, @Field("userid") userId: String?): Observable<FlipboardBaseResponse>

    /**
     * Shares the getFavorites path. This form sends version and time; the one below sends udid and
     * time.
     */
    @GET("v1/getFavorites")
    fun fetchFavorites(@Query("version") version: Int, @Query("time") localTime: Long): Observable<flipboard.model.flapresponse.FavoritesResponse>

    @GET("v1/getFavorites")
    fun getFavorites(@Query("udid") deviceId: String?, @Query("time") localTime: Long): Observable<flipboard.model.flapresponse.FavoritesResponse>

    @GET("v1/fetchFollowed")
    fun fetchFollowed(@Query("service") service: String): Observable<UserListResult>

    /**
     * A null categories value leaves the parameter out. This differs from searchSuggestions, where
     * categories is required.
     */
    @GET("v1/search")
    fun search(@Query("q") query: String, @Query("categories") categories: String?): Observable<SectionSearchResponse>

    /**
     * Without a pageKey, the request carries only q.
     */
    @GET("v1/searchMore")
    fun searchMore(@Query("q") query: String, @Query("pageKey") pageKey: String?): Observable<SectionSearchResponse>

    @POST("v1/logout")
    fun logout(): Observable<Any>

    @GET("v1/getUserComms")
    fun getUserComms(): Observable<UserCommsResponse>

    /**
     * Same path as getUserComms, with an optional event parameter that is omitted when null.
     */
    @GET("v1/getUserComms")
    fun fetchUserComms(@Query("event") event: String?): Observable<UserCommsResponse>

    /**
     * noToken is always sent, as true or false. The nullable credentials drop out when null.
     */
    @FormUrlEncoded
    @POST("v1/requestUserInfo")
    fun requestUserInfo(@Field("service") service: String?, @Field("username") username: String?, @Field("password") password: String?, @Field("token") token: String?, @Field("noToken") noToken: Boolean): Observable<UserInfo>

    @FormUrlEncoded
    @POST("v1/updateAccountProfile")
    fun updateAccountProfile(@Field("realName") name: String?, @Field("username") username: String?, @Field("description") bio: String?, @Field("profileImageUrl") avatar: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/resendConfirmationEmail")
    fun resendConfirmationEmail(@Field("email") email: String): Observable<FlapObjectResult<Any>>

    /** The reader's storyboards, as section links (the profile's storyboards tab, ReportErrorMapper 24). */
    @GET("v1/listStoryboards")
    fun listStoryboards(): Observable<UserListResult>

    /**
     * The feed id travels as the sections query parameter, as in loadSection and loadMore.
     */
    @GET("v1/getFeed")
    fun getFeed(@Query("sections") feedId: String): Observable<FeedItemStream>

    @GET("v1/resolveShortUrl")
    fun resolveShortUrl(@Query("url") url: String): Observable<LengthenURLResponse>

    /**
     * FlapClient's no-argument fetchUserState sends -1 here.
     */
    @GET("v1/fetchUserState")
    fun fetchUserState(@Query("revision") revision: Int): Observable<UserState>

    @GET("v1/fetchUserStateSince")
    fun fetchUserStateSince(@Query("revision") revision: Int): Observable<UserState>

    /** Uploads the user's state (JSON body); the server answers with the state it stored. */
    @POST("v1/saveUserState")
    fun saveUserState(@Body state: UserState): Observable<UserState>

    /**
     * A null id drops the sections parameter entirely. Whoever reads the raw body must close it.
     */
    @GET("v1/loadSection")
    fun loadSection(@Query("sections") sectionId: String?): Observable<ResponseBody>

    @GET("v1/fetchMagazineList")
    fun fetchMagazineList(@Query("userid") userId: String?): Observable<MagazineListResult>

    @GET("v1/fetchMagazineListBySession")
    fun fetchMagazineListBySession(@Query("userid") userId: String?): Observable<MagazineListResult>

    /**
     * These three relation calls post the same fields, with userIds expanded to repeated userid
     * entries.
     */
    @FormUrlEncoded
    @POST("v1/unfollowAuthors")
    fun unfollowAuthors(@Field("userid") userIds: List<String>, @Field("service") service: String?, @Field("sectionid") sectionId: String?): Observable<FlapObjectResult<Any>>

    @FormUrlEncoded
    @POST("v1/unfollowAuthorsCheck")
    fun unfollowAuthorsCheck(@Field("userid") userIds: List<String>, @Field("service") service: String?, @Field("sectionid") sectionId: String?): Observable<FlapObjectResult<Any>>

    @FormUrlEncoded
    @POST("v1/updateUserRelation")
    fun updateUserRelation(@Field("userid") userIds: List<String>, @Field("service") service: String?, @Field("sectionid") sectionId: String?): Observable<FlapObjectResult<Any>>

    /**
     * name is required; locale and lang drop out when null.
     */
    @GET("v1/getStaticFeed")
    fun getStaticFeed(@Query("name") name: String, @Query("locale") locale: String?, @Query("lang") lang: String?): Observable<ResponseBody>

    /**
     * Doubles are sent in their Java string form, for example 37.5 as 37.5 and 0.00001 as 1.0E-5.
     */
    @GET("v1/getLocalTopics")
    fun getLocalTopics(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<flipboard.model.flapresponse.SectionSearchResponse>

    /** The reader's boards; the profile lists those without a root topic (SectionFilterConsumer 1). */
    @GET("v1/getSmartMagazines")
    fun getSmartMagazines(): Observable<BoardsResponse>

    @GET("v1/loadSectionTopics")
    fun loadSectionTopics(@Query("sectionid") sectionId: String?): Observable<ResponseBody>

    @GET("v1/loadTopics")
    fun loadTopics(): Observable<ResponseBody>

    /**
     * Returning Response keeps the status and headers, and a 304 reaches onNext instead of
     * onError. A null etag or lastModified leaves that conditional header out, giving an
     * unconditional fetch.
     */
    @GET("v1/fetchConfig")
    fun fetchConfig(@Query("name") name: String, @Header("If-None-Match") etag: String?, @Header("If-Modified-Since") lastModified: String?): Observable<retrofit2.Response<ResponseBody>>

    /**
     * fresh is sent as true or false; pageKey drops out when null.
     */
    @GET("v1/loadMore")
    fun loadMore(@Query("sections") sectionId: String, @Query("limit") limit: Int, @Query("pageKey") pageKey: String?, @Query("fresh") fresh: Boolean): Observable<ResponseBody>

    /**
     * Mixes query parameters with a raw request body. extraParams is added as further query
     * parameters and must hold no null key or value, or Retrofit throws before sending.
     */
    @POST("v1/updateFeed")
    fun updateFeed(@Query("sections") sectionIds: String, @Query("wasAutoRefresh") autoRefresh: Boolean, @Query("limit") limit: Int, @Query("ids") ids: String?, @Query("hasRichHtml") hasRichHtml: Boolean, @QueryMap extraParams: Map<String, String>, @Body body: RequestBody): Observable<ResponseBody>

    /**
     * from and to are sent as decimal text. FlapResults.requireSuccess can turn a reply with
     * success false into an error.
     */
    @FormUrlEncoded
    @POST("v1/moveSection")
    fun moveSection(@Field("userid") userId: String?, @Field("from") from: Int, @Field("to") to: Int): Observable<FlapResult>

    @GET("v1/getContentGuide")
    fun getContentGuide(@Query("sectionid") sectionId: String?): Observable<ContentGuideResponse>

    /** Commentary (such as follower counts) of the given social activity ids. */
    @GET("v1/social/commentary")
    fun fetchCommentary(@Query("oid") ids: List<String>): Observable<CommentaryResult<Any>>

    @GET("v1/getContributors")
    fun getContributors(@Query("sectionid") sectionId: String?): Observable<ContributorsResponse>

    /** Invites to contribute to the section `target` for the new section `sectionId` with the given text; the reply's result is the invite's token. */
    @FormUrlEncoded
    @POST("v1/inviteContributor")
    fun inviteContributor(@Field("sectionid") sectionId: String?, @Field("target") target: String?, @Field("text") text: String?): Observable<FlapObjectResult<String>>

    /**
     * Takes the invite token that inviteContributor returns in its result.
     */
    @FormUrlEncoded
    @POST("v1/acceptInvite")
    fun acceptInvite(@Field("target") magazineTarget: String?, @Field("inviteToken") inviteToken: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/deleteMagazine")
    fun deleteMagazine(@Field("target") magazineTarget: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/resetMagazineCover")
    fun resetMagazineCover(@Field("target") magazineTarget: String?): Observable<FlipboardBaseResponse>

    /**
     * target and filter are required. Paging continues through pageKey, which is omitted when
     * null.
     */
    @GET("v1/getGroupMembers")
    fun getGroupMembers(@Query("target") target: String, @Query("filter") filter: String, @Query("pageKey") pageKey: String?): Observable<ContributorsResponse>

    @GET("v1/loadSocialActivity")
    fun loadSocialActivity(@Query("oid") socialActivityId: String?): Observable<ResponseBody>

    @GET("v1/loadSections")
    fun loadSections(): Observable<BoardsResponse>

    /** A short link to a section (its id, title and image), which a flip or a share hands on. */
    @GET("v1/shortenSection")
    fun shortenSection(@Query("sectionid") sectionId: String?, @Query("title") title: String?, @Query("imageURL") imageUrl: String?): Observable<flipboard.model.flapresponse.ShortenSectionResponse>

    /**
     * A form POST; FlapClient.addSection passes method through unchanged.
     */
    @FormUrlEncoded
    @POST("v1/addSection")
    fun addSection(@Field("sectionid") sectionId: String?, @Field("title") title: String?, @Field("imageURL") imageUrl: String?, @Field("method") method: String?): Observable<FlapObjectResult<Any>>

    /**
     * Each id becomes its own sections entry in list order, so the list order is the order the
     * server receives.
     */
    @FormUrlEncoded
    @POST("v1/updateFavorites")
    fun updateFavorites(@Field("sections") order: List<String>): Observable<flipboard.model.flapresponse.FavoritesResponse>

    /**
     * type is the only required field; the other three drop out when null.
     */
    @FormUrlEncoded
    @POST("v1/flagItem")
    fun flagItem(@Field("oid") socialActivityId: String?, @Field("section") sectionId: String?, @Field("url") url: String?, @Field("type") type: String): Observable<FlipboardBaseResponse>

    /**
     * Overloads the no-argument fetchBoards on the same path, and getBoards below takes the same
     * query on another path. A null boardId sends no boardIds parameter.
     */
    @GET("v1/fetchBoards")
    fun fetchBoards(@Query("boardIds") boardId: String?): Observable<BoardsResponse>

    @GET("v1/getBoards")
    fun getBoards(@Query("boardIds") boardId: String?): Observable<BoardsResponse>

    /**
     * A null list leaves its field out, and null elements inside a list are skipped. color is
     * always sent.
     */
    @FormUrlEncoded
    @POST("v1/updateBoard")
    fun updateBoard(@Field("boardId") boardId: String?, @Field("addSections") addedIds: List<String?>?, @Field("removeSections") removedIds: List<String?>?, @Field("color") color: Int): Observable<BoardsResponse>

    /**
     * sections must be a non-null list but may be empty, in which case no sections entry is sent.
     */
    @FormUrlEncoded
    @POST("v1/createBoard")
    fun createBoard(@Field("title") title: String?, @Field("feedId") feedId: String?, @Field("sections") sectionIds: List<String?>): Observable<BoardsResponse>

    @FormUrlEncoded
    @POST("v1/sendBoardRequest")
    fun sendBoardRequest(@Field("boardId") boardId: String?): Observable<FlipboardBaseResponse>

    /**
     * The caption travels as the text field and the item id as oid.
     */
    @FormUrlEncoded
    @POST("v1/flip")
    fun flip(@Field("target") magazineTarget: String?, @Field("url") url: String?, @Field("text") caption: String?, @Field("oid") itemId: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/boost")
    fun boost(@Field("oid") socialActivityId: String?): Observable<FlapObjectResult<Any>>

    @GET("v1/fetchSocialActivity")
    fun fetchSocialActivity(@Query("oid") socialActivityId: String?): Observable<FlapObjectResult<Any>>

    /** Pins the item to the top of the magazine; an empty oid unpins it (OverflowMenuAction). */
    @FormUrlEncoded
    @POST("v1/social/pin")
    fun pinItem(@Field("target") magazineTarget: String?, @Field("oid") itemId: String?): Observable<FlipboardBaseResponse>

    /** Removes an item from a magazine (UnmuteRequest). */
    @FormUrlEncoded
    @POST("v1/social/remove")
    fun removeItem(@Field("sectionid") magazineId: String?, @Field("oid") itemId: String?, @Field("url") sourceUrl: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/updateUserProperty")
    fun updateUserProperty(@Field("userid") userId: String?, @Field("value") value: String?): Observable<FlipboardBaseResponse>

    /**
     * Gson parses the created magazine into the result's typed payload.
     */
    @FormUrlEncoded
    @POST("v1/createMagazine")
    fun createMagazine(@Field("title") title: String?, @Field("description") description: String?, @Field("magazineVisibility") visibility: String?): Observable<FlapObjectResult<Magazine>>

    /**
     * contributorsCanInviteOthers is always sent, even when the other fields are null and dropped.
     */
    @FormUrlEncoded
    @POST("v1/updateMagazine")
    fun updateMagazine(@Field("target") target: String?, @Field("magazineVisibility") visibility: String?, @Field("title") title: String?, @Field("description") description: String?, @Field("contributorsCanInviteOthers") canInvite: Boolean): Observable<FlapObjectResult<Any>>

    /**
     * username and password are non-null here, so the form always carries both, plus remember as
     * true or false.
     */
    @FormUrlEncoded
    @POST("v1/login")
    fun login(@Field("username") username: String, @Field("password") password: String, @Field("remember") remember: Boolean): Observable<UserInfo>

    @FormUrlEncoded
    @POST("v1/createAccount")
    fun createAccount(@Field("email") email: String?, @Field("username") username: String?, @Field("password") password: String?, @Field("realName") name: String?, @Field("service") service: String?, @Field("token") token: String?): Observable<UserInfo>

    /**
     * As with loginWithEndpoint, map entries must be non-null. service and password drop out when
     * null.
     */
    @FormUrlEncoded
    @POST("v1/loginService")
    fun loginService(@FieldMap fields: Map<String, String>, @Field("password") password: String?, @Field("service") service: String?): Observable<UserInfo>

    /**
     * Not form-encoded, so the request body goes out with its own content type.
     */
    @POST("v1/uploadImage")
    fun uploadImage(@Body image: RequestBody): Observable<FlapObjectResult<String>>

    /**
     * version is sent as decimal text; the two ids drop out when null.
     */
    @GET("v1/fetchBoardSection")
    fun fetchBoardSection(@Query("boardId") boardId: String?, @Query("sectionId") sectionId: String?, @Query("version") version: Int): Observable<BoardsResponse>

    @FormUrlEncoded
    @POST("v1/blockUsers")
    fun blockUsers(@Field("userid") userIds: List<String>, @Field("type") type: String): Observable<FlipboardBaseResponse>

    /**
     * Both parameters are non-null, so categories is always sent.
     */
    @GET("v1/searchSuggestions")
    fun searchSuggestions(@Query("q") query: String, @Query("categories") categories: String): Observable<SectionSearchResponse>

    /**
     * getMagazines and getContributorMagazines take the same userid query on different paths.
     */
    @GET("v1/getMagazines")
    fun getMagazines(@Query("userid") userId: String?): Observable<MagazineListResult>

    @GET("v1/getContributorMagazines")
    fun getContributorMagazines(@Query("userid") userId: String?): Observable<MagazineListResult>

    /**
     * previousTarget drops out when null.
     */
    @FormUrlEncoded
    @POST("v1/moveMagazine")
    fun moveMagazine(@Field("target") target: String?, @Field("previousTarget") previousTarget: String?): Observable<FlipboardBaseResponse>

    /**
     * joinGroup and leaveGroup post the same single target field to different paths.
     */
    @FormUrlEncoded
    @POST("v1/joinGroup")
    fun joinGroup(@Field("target") target: String?): Observable<FlipboardBaseResponse>

    @FormUrlEncoded
    @POST("v1/leaveGroup")
    fun leaveGroup(@Field("target") target: String?): Observable<FlipboardBaseResponse>
}
