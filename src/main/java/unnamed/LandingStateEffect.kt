package unnamed

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The custom feed's landing page effect (kind 3): whenever its key changes, the page counts its sources again. */
class LandingStateEffect(
    private val host: CustomFeedEditor,
    private val landingState: State<*>,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.viewModel.refresh()
    }
}
