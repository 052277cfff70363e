/*
 * Posts a compose draft together with its mention links, then hands the outcome to the completion
 * on the main dispatcher.
 */
package unnamed

import com.flipboard.data.models.Magazine
import com.flipboard.data.models.MentionLink

class MentionLinksUploader(
    val draft: ComposeDraft,
    val state: ComposeViewModel,
    val params: ComposeTarget,
    val magazine: Magazine?,
    val completion: (Any?, Any?) -> Any?
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val serializedLinks = ArrayList<String>()
        val mentionLinks = draft.mentionLinks()
        for (link in mentionLinks) {
            serializedLinks.add(JsonFormats.json.encodeToString(MentionLink.serializer(), link))
        }
        val text = draft.text.trim().toString()
        val errorHolder = ObjectHolder()
        val api = state.api
        // The section id applies only to section targets, and the parent id only to replies,
        // otherwise an empty string. The magazine's service takes priority over the state's target
        // service.
        val sectionId = (params as? SectionComposeTarget)?.sectionId
        val magazineId = magazine?.remoteId
        val parentId = (params as? ReplyComposeTarget)?.parentId ?: ""
        // targetServiceId is a lateinit property; reading it before it is set throws
        val serviceId = magazine?.service ?: state.targetServiceId
        val sessionId = state.sessionIdProvider.get()
        val magazineTarget = magazine?.magazineTarget
        val response = api.createPost(
            text, sectionId, magazineId, parentId, serviceId, sessionId, magazineTarget, serializedLinks
        )
        // On success the holder stays unset; only a failure stores its error there for the
        // completion.
        when (val result = ResponseResults.toResult(response, ErrorTransform(6.toByte()))) {
            is ApiSuccess -> {
            }
            is ApiFailure -> {
                errorHolder.value = result.error
            }
        }
        CoroutineLaunchers.launch(
            scope,
            MainDispatchers.main,
            null,
            MentionPostCompletion(magazine, completion, errorHolder, state, text, mentionLinks, null),
            2
        )
        // The posting flag is cleared as soon as the launch is scheduled, without waiting for the
        // completion to run.
        state.isPosting.updateState(null, false)
    }
}
