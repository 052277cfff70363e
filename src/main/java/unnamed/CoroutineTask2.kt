/*
 * Two suspend blocks sharing one class, chosen by stateId. Kind 0 is the Amazon (TAM) step of a detail banner's
 * header bidding (HeaderBiddingTask, from AdQueryHelper.queryAd): skipped with an empty map unless the TAM flag for
 * this build (enableAmazonTAMBriefing in the Briefing build, enableAmazonTAM otherwise) is on and the item's
 * brand-safety tags pass the TAM exclusions; else the bid's targeting keys from queryAmazonDetailBanner with the
 * item's content URL. Kind 7 saves a credential (CredentialSaver's store) from an activity, logs the outcome with the
 * id in fourth, and then calls the callback in third. invoke builds a fresh copy through create, then starts it with
 * invokeSuspend; resumed is set before the suspending call so the next entry only checks the result. (The other
 * kinds that shared this class are in CoroutineTask2LibraryKinds and CoroutineTask2UnreachableKinds.)
 */
package unnamed

import android.util.Log

import com.google.android.gms.ads.AdSize

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.exceptions.CreateCredentialException
import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Kind 0: scope is the app (AppSessionManager), first the item, second the AdQueryHelper, third the requested sizes
 * and fourth the targeting params. Kind 7: scope is the CredentialSaver, first the activity, second the password
 * request, third the callback and fourth the credential's id.
 */
class CoroutineTask2 : SuspendLambda, Function2<Any, Continuation<Any?>, Any?> {
    /**
     * False on the first entry to invokeSuspend; set to true just before the suspending call, so a re-entry skips
     * setup and takes the result passed in instead.
     */
    var resumed: Boolean = false
    /** Fixed at construction and copied by create. */
    val stateId: Byte
    val third: Any?
    val fourth: Any?
    var first: Any? = null
    var second: Any? = null
    var scope: Any? = null

    constructor(
        scope: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        stateId: Byte
    ) : super(2, completion) {
        this.stateId = stateId
        this.scope = scope
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * create builds a fresh instance bound to the continuation p2, and that instance is started with Unit as its
     * first result. The result is either COROUTINE_SUSPENDED or the block's final value.
     */
    override fun invoke(p1: Any, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as CoroutineTask2).invokeSuspend(kotlin.Unit)

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CoroutineTask2(scope, first, second, third, fourth, completion as Continuation<Any?>, stateId) as Continuation<Unit>

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (stateId.toInt()) {
            0 -> {
                val feedItem: FeedItem? = first as FeedItem?
                val response: Any?
                if (resumed) {
                    ResultUtils.throwOnFailure(result)
                    response = result
                } else {
                    ResultUtils.throwOnFailure(result)
                    // The briefing flag is read in the Briefing build, and the general flag
                    // otherwise. Either flag being false, or the item failing the
                    // brand-safety check, skips the query.
                    val enableAmazonTAMBriefing: Boolean =
                        if ((scope as AppSessionManager).isBriefing()) AdConfig.get().enableAmazonTAMBriefing else AdConfig.get().enableAmazonTAM
                    val shouldLoadBriefingAmazonTAM: Boolean = AdRequestHelper.hasNonExcludedTag(feedItem?.brandSafetyTags)
                    if (!enableAmazonTAMBriefing || !shouldLoadBriefingAmazonTAM) {
                        val logger = AdQueryHelper.logger
                        if (DebugLogger.enabled) Log.d(
                            logger.tag,
                            "[queryAd] skipping Amazon TAM, enabled=" + enableAmazonTAMBriefing + " brandSafe=" + shouldLoadBriefingAmazonTAM
                        )
                        // Returns an empty map as the final value without suspending, so callers
                        // get a map in both the skip and the query case.
                        return emptyMap<Any?, Any?>()
                    }
                    val adQueryHelper = second as AdQueryHelper
                    val adSizes = third as Array<AdSize>
                    val contentId: String? = feedItem?.sourceURL
                    val params = fourth as LinkedHashMap<String, Any>
                    resumed = true
                    // Reached only when both the flag and the brand-safety check pass. A null feed
                    // item gives a null content id, not an early exit.
                    val query: suspend () -> Any = { adQueryHelper.queryAmazonDetailBanner(adSizes, contentId, params) }
                    response = query.startCoroutineUninterceptedOrReturn(this)
                    if (response === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // On resume, response is the result passed in. On a direct return it is the
                // helper's own value. Either way it must be a Map or the cast throws.
                return response as Map<*, *>
            }
            7 -> {
                if (!resumed) ResultUtils.throwOnFailure(result)
                try {
                    if (resumed) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        // The store is read from the saver's store holder, then saveCredential
                        // runs with the activity and request.
                        val store = (scope as CredentialSaver).store.value
                        val activity = first as FlipboardActivity
                        val request = second as CreatePasswordRequest
                        resumed = true
                        val save: suspend () -> Any = { store.createCredential(activity, request) }
                        if (save.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // The success log runs both after a resume and after a direct return. fourth
                    // appears only inside this message.
                    val logger = CredentialSaver.logger
                    if (logger.enabled) Log.d(
                        if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name,
                        "save credential success (for id: " + fourth + ")"
                    )
                } catch (e: CreateCredentialException) {
                    val logger = CredentialSaver.logger
                    if (logger.enabled) Log.d(
                        if (logger === FlipLogger.MAIN) FlipLogger.LOG_TAG else FlipLogger.LOG_TAG + ": " + logger.name,
                        "save credential failure",
                        e
                    )
                }
                (third as Function0<*>).invoke()
                return kotlin.Unit
            }
            else -> throw IllegalArgumentException("kind $stateId")
        }
    }
}
