/*
 * Holds a submit screen's state and starts its submission: submit() first sets isLoading to true,
 * then launches an EventHandler task in the view-model scope with both inputs and the callback.
 * The service connect screen (ServiceConnectFragment) reads its service from state, which
 * enableService sets once the service is connected.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StateViewModel(
    val repository: MultiTypeDispatcher,
    val dispatcher: BoardFilterRepository
) : ViewModel() {

    val uiState = mutableStateOf(InstanceSelectorUiState(false, ConnectionStatus.NONE, null))

    val state = MutableStateFlow(ServiceConnectState(null))

    fun enableService(serviceKey: String, username: String?, areInteractionsPublic: Boolean) {
        val scheme = if (serviceKey.endsWith("mastodon")) FlipboardTheme.mastodonColorScheme else FlipboardTheme.colorScheme
        state.value = ServiceConnectState(ConnectedService(serviceKey, username, true, areInteractionsPublic, scheme))
    }

    fun submit(
        firstInput: String,
        secondInput: String,
        onResult: ActionHandler3
    ) {
        uiState.value = InstanceSelectorUiState.copy(uiState.value, true, null, null, 6)
        viewModelScope.launch(
            block = EventHandler(firstInput, this, secondInput, onResult, null)
        )
    }
}
