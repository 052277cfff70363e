package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The submit job of [StateViewModel]: looks up the instance typed in [instance] through the view
 * model's repository, ends the loading state, and hands a found instance to [onResult]; an instance
 * that cannot be found or reached is shown as NO_INSTANCE and onResult is not called.
 */
class EventHandler(
    val instance: String,
    val viewModel: StateViewModel,
    val secondInput: String,
    val onResult: ActionHandler3,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val found = try {
            viewModel.repository.queryMapped(instance.trim())
        } catch (e: Exception) {
            null
        }
        val uiState = viewModel.uiState
        val status = if (found == null) ConnectionStatus.NO_INSTANCE else ConnectionStatus.NONE
        uiState.value = InstanceSelectorUiState.copy(uiState.value, false, status, null, 4)
        if (found != null) onResult(found)
    }
}
