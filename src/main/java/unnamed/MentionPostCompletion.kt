/*
 * The end of a text post (MentionLinksUploader), run on the main thread: hands the completion the magazine's title
 * when the post went through, else the error that the uploader stored.
 */
package unnamed

import flipboard.model.Magazine
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class MentionPostCompletion(
    val magazine: Magazine?,
    val completion: (Any?, Any?) -> Any?,
    val errorHolder: Ref.ObjectRef<Throwable?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = errorHolder.element
        completion(if (error == null) magazine?.title else null, error)
    }
}
