/*
 * Wraps the comment and commentary requests. Posting goes through activityRepository on the IO
 * dispatcher. Single-item commentary reads go through sharePrefs, and section and topic lists go
 * through defaultValueProvider. Every fetch returns its data paired with a RequestStatus, and
 * failures always carry a FlapResult whose success is false, even when no response data came back.
 * fetchCommentaries and fetchCommentsOnly build on the two single-item fetches by mapping items to
 * Commentary. Section and topic results pass through toCommentaryThread, which drops blocked or
 * hidden comments, appends replies and groups the top-level comments.
 */
package unnamed

import android.util.Log
import com.flipboard.data.models.Commentary
import com.flipboard.data.models.MentionLink
import com.flipboard.networking.flap.data.CommentaryResult
import com.flipboard.networking.flap.data.CommentaryResultItem
import com.flipboard.networking.flap.data.FlapResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Repository for posting comments and loading commentary threads.
 */
class CommentRepository(
    private val sharePrefs: SharePrefs,
    private val activityRepository: ActivityRepository,
    /** Supplies the ids of users whose comments are filtered out of threads. */
    private val multiActionFunction: DefaultValueProvider,
    val usageTracker: MultiActionFunction,
    settings: DefaultArgumentMapper
) {
    private val defaultValueProvider = CommentSectionSource(sharePrefs)
    val api: SharePrefs get() = sharePrefs
    val prefs: SharePrefs get() = sharePrefs

    /** Posts through the comment flow (addComment of AddCommentCoroutine), handing the new comment to onAdded. */
    private suspend fun ActivityRepository.addComment(
        user: String, content: String, mentionsMap: List<Any?>, itemRemoteId: String?, isUpdate: Boolean,
        brandState: BrandState, mentionLinks: List<Any?>, onAdded: (Any?) -> Unit
    ): PostResult {
        val holder = FlowState()
        val result = addComment(this@CommentRepository, user, content, ArrayList(mentionsMap), itemRemoteId, isUpdate,
            brandState, mentionLinks, holder) as PostResult
        onAdded(holder.value)
        return result
    }

    /** The server's record of one comment, or null when it can't be had. */
    suspend fun fetchComment(commentId: String, service: String?): CommentNode? =
        sharePrefs.getComment(commentId, service).dataOrNull()?.items?.firstOrNull()?.items?.firstOrNull()

    /** The threads of one section of a target item, for a user. */
    suspend fun fetchComments(sectionId: String, target: String, userId: String): Pair<List<CommentaryThread>, RequestStatus> =
        fetchSections(sectionId, null, target)

    companion object {
        /**
         * Its tag marks the debug output written by toCommentaryThread.
         */
        private val logger = DebugLogger("commentary-repo")
    }

    // ==================== Comment Operations ====================

    /**
     * Add a comment to an item.
     */
    suspend fun addComment(
        commentText: String,
        mentionLinks: ArrayList<MentionLink>,
        uniqueId: String,
        parentId: String?,
        brandState: BrandState,
        isCommentary: Boolean
    ): Pair<Any?, PostResult> {
        // The mentions are sent twice: encoded here as JSON elements, and also passed as the raw
        // list further down.
        val mentionMaps = mentionLinks.map { Json.encodeToJsonElement(MentionLink.serializer(), it) }

        // Filled in by the request once the comment has been added
        var addedComment: Any? = null
        // The request runs on the IO dispatcher, so callers may suspend here from the main thread.
        val response = withContext(Dispatchers.IO) {
            activityRepository.addComment(
                user = uniqueId,
                content = commentText,
                mentionsMap = mentionMaps,
                itemRemoteId = parentId,
                isUpdate = isCommentary,
                brandState = brandState,
                mentionLinks = mentionLinks,
                onAdded = { addedComment = it }
            )
        }

        // The first element stays null unless activityRepository called onAdded before its
        // addComment returned.
        return Pair(addedComment, response)
    }

    // ==================== Section Operations ====================

    /**
     * Log a comment API failure with structured data.
     */
    fun logFailure(
        operation: String,
        error: Throwable?,
        brandState: BrandState?,
        flapResult: FlapResult?,
        extras: Map<String, String>
    ) {
        // Every exception raised while building or writing the log is caught, so a logging failure
        // never reaches the caller.
        try {
            // The resulting shape is {"commentsFailure": {"extras": {...}, "flapError": {...},
            // "brandState": ...}}. For example, extras of mapOf("count" to "3") become "extras":
            // {"count": "3"}, and the last two keys appear only when their arguments are non-null.
            val statsJson = buildJsonObject {
                put("extras", buildJsonObject {
                    extras.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
                })
                if (flapResult != null) {
                    put("flapError", buildJsonObject {
                        put("message", JsonPrimitive(flapResult.message))
                        put("errorMessage", JsonPrimitive(flapResult.errorMessage))
                        // The code is written as a string, so every flapError value is a JSON
                        // string.
                        put("code", JsonPrimitive(flapResult.code.toString()))
                    })
                }
                if (brandState != null) {
                    put("brandState", Json.encodeToJsonElement(brandState))
                }
            }

            val failureLog = buildJsonObject {
                put("commentsFailure", statsJson)
            }

            // A null error is never counted as a network exception.
            val isNetworkException = error != null && (
                    error is NoNetworkException ||
                            error is UnknownHostException ||
                            error is SocketException ||
                            error is SocketTimeoutException ||
                            error is SSLException
                    )

            // For example, operation "post" with a SocketTimeoutException gives
            // "post:NetworkException", while a null error or any other exception type gives just
            // "post".
            val message = when {
                isNetworkException -> "$operation:NetworkException"
                else -> operation
            }

            // The original error becomes the cause of the logged exception, so its stack trace is
            // kept alongside the JSON text.
            Logger3.reportError(failureLog.toString(), IllegalStateException(message, error))
        } catch (e: Exception) {
            ViewUtils.displayMetrics
        }
    }

    /**
     * Fetch a single item's commentary data.
     */
    suspend fun fetchCommentaryThread(brandState: BrandState): Pair<CommentaryResultItem?, RequestStatus> {
        // Only one id is requested, and only the first returned item is used.
        val ids = listOf(brandState.itemId)
        val result = sharePrefs.getCommentaryThread(ids)
        // Success needs both an ApiSuccess result and a true success flag in its data. An
        // ApiSuccess whose flag is false falls through to the failure path.
        if (result is ApiSuccess) {
            val flapResult = result.dataOrNull() as CommentaryResult?
            if (flapResult != null && flapResult.success) {
                val commentaryResult = result.data as CommentaryResult
                // When items is null or empty, the first element is null but the status is still
                // RequestSuccess.
                return Pair(commentaryResult.items?.firstOrNull(), RequestSuccess)
            }
        }
        // When no CommentaryResult data is present, a fresh FlapResult with success = false is
        // built, so RequestFailure always holds a result object.
        val flapResult: FlapResult = result.dataOrNull() as CommentaryResult?
            ?: FlapResult().apply { success = false }
        return Pair(null, RequestFailure(flapResult))
    }

    /**
     * Fetch commentary items for an item.
     */
    suspend fun fetchCommentaryItems(brandState: BrandState): Pair<CommentaryResultItem?, RequestStatus> {
        val ids = listOf(brandState.itemId)
        // The flow matches fetchCommentaryThread, but the data comes from getCommentaryItems.
        val result = sharePrefs.getCommentaryItems(ids)
        if (result is ApiSuccess) {
            val flapResult = result.dataOrNull() as CommentaryResult?
            if (flapResult != null && flapResult.success) {
                val commentaryResult = result.data as CommentaryResult
                return Pair(commentaryResult.items?.firstOrNull(), RequestSuccess)
            }
        }
        val res: FlapResult = result.dataOrNull() as CommentaryResult?
            ?: FlapResult().apply { success = false }
        return Pair(null, RequestFailure(res))
    }

    /** Fetch commentaries as domain models, keeping only those with a section link. */
    suspend fun fetchCommentaries(brandState: BrandState): Pair<List<Commentary>, RequestStatus> {
        // On failure the status is passed through unchanged and the list is empty.
        val (originalList, result) = fetchCommentaryThread(brandState)
        val list = originalList?.items
            ?.map { it.asCommentary() }
            ?.filter { commentary -> commentary.sectionLinks?.let { findSectionLink(it) } != null }
        return Pair(list ?: emptyList(), result)
    }

    /** Fetch commentary items as domain models. */
    suspend fun fetchCommentsOnly(brandState: BrandState): Pair<List<Commentary>, RequestStatus> {
        val (originalList, result) = fetchCommentaryItems(brandState)
        // Unlike fetchCommentaries, no section-link filter is applied here.
        val list = originalList?.items?.map { it.asCommentary() }
        return Pair(list ?: emptyList(), result)
    }

    /**
     * Fetch comment sections and convert them to commentary threads.
     */
    suspend fun fetchSections(
        sections: String,
        limit: String?,
        lang: String
    ): Pair<List<CommentaryThread>, RequestStatus> {
        // A null segments value signals failure, and failureMessage then explains it.
        val (segments, failureMessage) = withContext(Dispatchers.IO) {
            defaultValueProvider.fetch(sections, limit, lang)
        }
        if (segments != null) {
            val list = segments.map { it.toCommentaryThread() }
            return Pair(list, RequestSuccess)
        }

        // A CommentaryResult is built only to carry the provider's failure message inside
        // RequestFailure.
        val flapResult = CommentaryResult().apply {
            success = false
            this.message = failureMessage
        }
        return Pair(emptyList(), RequestFailure(flapResult))
    }

    /**
     * Load the full reply list when only part of it is present.
     */
    suspend fun ensureSections(comment: CommentNode, sectionsString: String): CommentNode {
        // Replies are fetched only when some exist and the loaded count differs. For example,
        // replyCount 5 with 2 replies loaded triggers a fetch, while replyCount 0 or 5 of 5
        // returns the node unchanged.
        if (comment.replyCount > 0 && comment.replies.size != comment.replyCount) {
            return withContext(Dispatchers.IO) {
                defaultValueProvider.fetchReplies(sectionsString, comment)
            }
        }
        return comment
    }

    /**
     * Fetch topics and convert them to commentary threads.
     */
    suspend fun fetchTopics(topic: String): Pair<List<CommentaryThread>, RequestStatus> {
        val (segments, failureMessage) = withContext(Dispatchers.IO) {
            defaultValueProvider.fetchTopics(topic)
        }
        if (segments != null) {
            val list = segments.map { it.toCommentaryThread() }
            return Pair(list, RequestSuccess)
        }

        val flapResult = CommentaryResult().apply {
            success = false
            this.message = failureMessage
        }
        return Pair(emptyList(), RequestFailure(flapResult))
    }

    /**
     * Convert a comment section into a thread, dropping comments from filtered users
     * and comments flagged as hidden.
     */
    fun CommentSectionData.toCommentaryThread(): CommentaryThread {
        // The blocked ids are read once per conversion and applied to every comment in the
        // section.
        val blockedUserIds = multiActionFunction.invoke() as List<*>
        val threadId = id

        // Only hidden == true is treated as hidden, so a null hidden value keeps the comment.
        // Filtering happens before appendWithReplies adds reply entries.
        val filteredComments = comments.map { it.toCommentary(threadId) }.filterNot { commentary ->
            val isFiltered = blockedUserIds.contains(commentary.userId) || commentary.hidden == true

            if (isFiltered && DebugLogger.enabled) {
                debugLog("[toCommentaryThread] filtered out comment: ", commentary.id, logger.tag)
            }
            isFiltered
        }

        val items = ArrayList<Commentary>()
        for (commentary in filteredComments) {
            CommentThreading.appendWithReplies(commentary, threadId, items)
        }
        // Of the flattened entries, only those whose type equals the COMMENT type become top-level
        // comments.
        val topLevelComments = items.toList().filter { it.type == CommentType.COMMENT.type }

        // A paged section takes its total from the cached thread (its first page), else the local count.
        // Without a pageKey the count is local, so 3 top-level comments give a count of 3.
        val commentCount = if (pageKey != null) {
            activityRepository.threadCache[threadId]?.count ?: topLevelComments.size
        } else {
            topLevelComments.size
        }
        // Grouping works only on the top-level comments, not on reply entries.
        val groupedComments = CommentThreading.groupComments(topLevelComments)
        val commentary = CommentaryThread(threadId, pageKey, topLevelComments, commentCount, groupedComments)
        activityRepository.threadCache[threadId] = commentary

        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[toCommentaryThread]\n${commentary}")
        }

        return commentary
    }

}
