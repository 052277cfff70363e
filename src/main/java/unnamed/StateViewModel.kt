/*
 * Holds a submit screen's state and starts its submission: submit() first sets isLoading to true,
 * then launches an EventHandler task in the view-model scope with both inputs and the callback.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class StateViewModel(
    val repository: MultiTypeDispatcher,
    val dispatcher: BoardFilterRepository
) : ViewModel() {

    val uiState = mutableStateOf(SubmitUiState(false, ErrorKind.NONE, null))

    fun submit(
        firstInput: String,
        secondInput: String,
        onResult: ActionHandler3
    ) {
        uiState.value = (uiState.value as SubmitUiState).copy(isLoading = true)
        AppPrefsHub.launch(
            viewModelScope,
            null,
            null,
            EventHandler(firstInput, this, secondInput, onResult, null),
            3
        )
    }
}
