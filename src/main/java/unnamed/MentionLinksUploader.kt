/*
 * Posts a compose draft together with its mention links, then hands the outcome to the completion
 * on the main dispatcher.
 */
package unnamed

import com.flipboard.data.models.MentionLink
import flipboard.model.Magazine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MentionLinksUploader(
    val draft: ReplyInput,
    val state: FlowHolder,
    val params: ComposeTarget,
    val magazine: Magazine?,
    val completion: (Any?, Any?) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val serializedLinks = ArrayList<String>()
        val mentionLinks = draft.mentions()
        for (link in mentionLinks) {
            serializedLinks.add(JsonFormats.json.encodeToString(MentionLink.serializer(), link))
        }
        val text = draft.text.trim().toString()
        val errorHolder = Ref.ObjectRef<Throwable?>()
        val api = state.api as SharePrefs
        // The section id applies only to section targets, and the parent id only to replies,
        // otherwise an empty string. The magazine's service takes priority over the state's target
        // service.
        val sectionId = (params as? SectionComposeTarget)?.sectionId
        val magazineId = magazine?.remoteid
        val parentId = (params as? ReplyComposeTarget)?.parentId ?: ""
        // targetServiceId is set by the composer's activity when it opens.
        val serviceId = magazine?.service ?: state.targetServiceId
        val sessionId = state.sessionIdProvider.get()
        val magazineTarget = magazine?.magazineTarget
        val response = api.createPost(
            text, sectionId, magazineId, parentId, serviceId, sessionId, magazineTarget, serializedLinks
        )
        // On success the holder stays unset; only a failure stores its error there for the
        // completion.
        when (val result = response) {
            is ApiSuccess -> {
            }
            is ApiFailure -> {
                errorHolder.element = result.error ?: IllegalStateException(result.message)
            }
        }
        scope.launch(Dispatchers.Main, block = MentionPostCompletion(magazine, completion, errorHolder))
        // The posting flag is cleared as soon as the launch is scheduled, without waiting for the
        // completion to run.
        state.isBusy.value = false
    }
}
