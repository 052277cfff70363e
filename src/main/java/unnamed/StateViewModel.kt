/*
 * Holds a submit screen's state and starts its submission: submit() first sets isLoading to true,
 * then launches an EventHandler task in the view-model scope with both inputs and the callback.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StateViewModel(
    val repository: MultiTypeDispatcher,
    val dispatcher: BoardFilterRepository
) : ViewModel() {

    val uiState = mutableStateOf(InstanceSelectorUiState(false, ConnectionStatus.NONE, null))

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
