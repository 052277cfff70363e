/*
 * The flap API endpoints that the repositories call from coroutines (FlapApi is this interface as
 * the component builds it). Where the code names no path, the path is the method name under the
 * API base's v1 folder. Reads are GETs, changes are form POSTs.
 */
package unnamed

import com.flipboard.networking.flap.data.CommentPostResult
import com.flipboard.networking.flap.data.CommentSectionsResult
import com.flipboard.networking.flap.data.FlapResult
import com.flipboard.networking.flap.data.SearchCategoriesResult
import com.flipboard.networking.flap.response.ActivityItemsResponse
import com.flipboard.networking.flap.response.BoardFilterResponse
import java.util.LinkedList
import kotlinx.serialization.json.JsonElement
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SharePrefs {
    @GET("v1/social/activity")
    suspend fun getActivity(@Query("oid") socialIds: Collection<String?>): ActivityItemsResponse

    /** The same activity a page at a time (CoroutineTask kind 0): at most [limit] items from the [pageKey] on. */
    @GET("v1/social/activity")
    suspend fun fetchItems(@Query("oid") socialIds: List<String>, @Query("limit") limit: Int, @Query("pageKey") pageKey: String): ApiResult<ActivityItemsResponse>

    /** The commentary of items as comment records (CommentRepository's threads). */
    @GET("v1/social/commentary")
    suspend fun getCommentaryThread(@Query("oid") ids: List<String>): ApiResult<com.flipboard.networking.flap.data.CommentaryResult>

    @GET("v1/social/comments")
    suspend fun getCommentaryItems(@Query("oid") ids: List<String>): ApiResult<com.flipboard.networking.flap.data.CommentaryResult>

    @GET("v1/social/comment")
    suspend fun getComment(@Query("commentId") commentId: String, @Query("service") service: String?): ApiResult<com.flipboard.networking.flap.data.CommentaryResult>

    @GET("v1/social/commentSections")
    suspend fun getCommentSections(@Query("sections") sections: String, @Query("limit") limit: String?, @Query("lang") lang: String): ApiResult<CommentSectionsResult>

    @GET("v1/social/commentTopics")
    suspend fun getCommentTopics(@Query("topic") topic: String): ApiResult<CommentSectionsResult>

    @GET("v1/social/commentReplies")
    suspend fun getCommentReplies(@Query("sections") sections: String, @Query("commentId") commentId: String): ApiResult<CommentSectionsResult>

    @FormUrlEncoded
    @POST("v1/social/reply")
    suspend fun postComment(
        @Field("oid") contentId: String,
        @Field("text") text: String,
        @Field("mentions") mentions: List<@JvmSuppressWildcards Any?>,
        @Field("parentCommentId") parentCommentId: String?,
        @Field("forceUpload") forceUpload: Boolean,
    ): ApiResult<CommentPostResult>

    /** A text post with its mention links (each a MentionLink in JSON), into a magazine, a section or a reply. */
    @FormUrlEncoded
    @POST("v1/createPost")
    suspend fun createPost(
        @Field("text") text: String,
        @Field("sectionId") sectionId: String?,
        @Field("magazineId") magazineId: String?,
        @Field("parentId") parentId: String,
        @Field("service") service: String?,
        @Field("sessionId") sessionId: String?,
        @Field("target") magazineTarget: String?,
        @Field("links") links: List<String>,
    ): ApiResult<FlapResult>

    @FormUrlEncoded
    @POST("v1/social/like")
    suspend fun like(@Field("oid") socialId: String): FlapResult

    @FormUrlEncoded
    @POST("v1/social/unlike")
    suspend fun unlike(@Field("oid") socialId: String): FlapResult

    /** Turns on the notifications of the comma-joined sections (SessionLauncher.followedIds). */
    @FormUrlEncoded
    @POST("v1/addFollowed")
    suspend fun addFollowed(@Field("sections") sectionIds: String): ApiResult<FlapResult>

    @FormUrlEncoded
    @POST("v1/removeFollowed")
    suspend fun removeFollowed(@Field("sections") sectionIds: String): ApiResult<FlapResult>

    @GET("v1/social/mentionSearch")
    suspend fun searchMentions(@Query("q") query: String, @Query("type") type: String): ApiResult<SearchCategoriesResult>

    @GET("v1/getBoardFilter")
    suspend fun getBoardFilter(@Query("itemId") itemId: String): ApiResult<BoardFilterResponse>

    @FormUrlEncoded
    @POST("v1/updateBoardFilter")
    suspend fun updateBoardFilter(
        @Field("itemId") itemId: String,
        @Field("sectionId") sectionId: String,
        @Field("operation") operation: String,
        @Field("references") references: List<String>,
        @Field("filter") filter: JsonElement,
    ): ApiResult<FlapResult>

    @GET("v1/search")
    suspend fun searchCategorized(@Query("q") query: String, @Query("limit") limit: Int): ApiResult<SearchCategoriesResult>

    /** The top results for a query (SearchCoroutine). */
    @GET("v1/search")
    suspend fun search(@Query("q") query: String): ApiResult<SearchCategoriesResult>

    /** Found items not grouped into categories, up to limit (SearchCoroutine's RSS search). */
    @GET("v1/searchItems")
    suspend fun searchItems(@Query("q") query: String, @Query("limit") limit: Int): ApiResult<SearchItemsResult>

    @GET("v1/getFollowedSources")
    suspend fun getFollowedSources(): ApiResult<SearchCategoriesResult>

    @GET("v1/getSuggestedSources")
    suspend fun getSuggestedSources(): ApiResult<SearchCategoriesResult>

    /** The likes, comments and shares of each item, or null when the request failed. */
    suspend fun fetch(socialIds: Collection<String?>): LinkedList<SocialActivity>? {
        val response = try {
            getActivity(socialIds)
        } catch (e: Exception) {
            return null
        }
        return response.items.mapNotNullTo(LinkedList()) { item ->
            val id = item.id ?: return@mapNotNullTo null
            val activities = item.commentary.mapNotNull { it.toActivityInfo() }
            fun of(type: ActivityType) =
                activities.filter { it.activityType == type }.mapTo(ArrayList()) { ActivityUserItem(ActivityUser(it)) }
            SocialActivity(id, of(ActivityType.like), of(ActivityType.comment), of(ActivityType.share), item.likeCount)
        }
    }

    @GET("v1/load")
    suspend fun load(): List<String>

    /** Looks up the server (instance) that the user typed for a federated service. */
    @GET("v1/read")
    suspend fun read(@Query("host") host: String): ApiResult<FlapResult>

    @GET("v1/resolveSourceUrl")
    suspend fun resolveSourceUrl(@Query("url") url: String, @Query("oid") itemId: String?): String?

    @GET("v1/resolveSectionImage")
    suspend fun resolveSectionImage(@Query("sectionid") remoteId: String, @Query("title") title: String?, @Query("imageURL") imageUrl: String?): String?
}
