/*
 * Runs one of two suspend bodies as a hand-built coroutine state machine. create copies the task
 * for a new completion, invoke starts it with a Unit result, and invokeSuspend runs until a
 * suspend call returns COROUTINE_SUSPENDED, then runs again with that call's result once resumed.
 * The started flag is the only state carried across the suspension. Kind 0 finishes with Unit, and
 * any other kind turns a search response into a list of Mention.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.flipboard.data.models.Mention
import com.flipboard.networking.flap.data.SearchCategoriesResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Two coroutine bodies share this class: kind 0 updates a like, any other kind searches for mentions.
class QueryTask(
    val target: Any,
    val query: String,
    val flag: Boolean,
    completion: Continuation<Any?>?,
    val kind: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    // Set once the body has started, so a resume goes straight on with the result.
    var started = false

    /**
     * The target is cast by kind, so a target of the wrong type fails here with
     * ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (kind == 0.toByte()) {
            QueryTask(target as LikeViewModel, query, flag, completion as Continuation<Any?>, 0)
        } else {
            QueryTask(target as MentionRepository, query, flag, completion as Continuation<Any?>, 1)
        }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as QueryTask).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (kind == 0.toByte()) {
            // getOrThrow rethrows a failure delivered on resume, so an error from updateLike
            // reaches the caller instead of being dropped.
            result.getOrThrow()
            if (!started) {
                val analytics = (target as LikeViewModel).repository
                started = true
                if (analytics.updateLike(query, flag, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return Unit
        }

        val response: Any?
        if (started) {
            // On resume the result holds the searchMentions response, or rethrows its failure.
            response = result.getOrThrow()
        } else {
            result.getOrThrow()
            val type = if (flag) {
                "fediverse"
            } else {
                "profile"
            }
            started = true
            response = (target as MentionRepository).sharePrefs.searchMentions(query, type, this)
            if (response === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Only a response with an ok status is used. Any other status, or missing data, categories
        // or items, ends in an empty list. Only the first category's items are mapped: a null
        // remoteId, title or service becomes an empty string, and the other fields pass through as
        // given.
        val result2 = (response as ApiResponse<*>).takeIf { it.status.ok }
        val result3 = (result2?.data as SearchCategoriesResult?)
            ?.categories
            ?.firstOrNull()
            ?.items
            ?.map { item ->
                Mention(
                    item.remoteId.orEmpty(),
                    item.title.orEmpty(),
                    item.service.orEmpty(),
                    item.userId,
                    item.imageUrl,
                    item.description,
                    item.feedType,
                )
            }

        return result3 ?: emptyList<Mention>()
    }
}
