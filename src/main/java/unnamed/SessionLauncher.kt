/*
 * Holds a list of InputInfo in observable state, starting empty and exposed as a flow; load reads
 * scope on the IO dispatcher and replaces the whole list.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class SessionLauncher(val scope: SharePrefs) {
    val holderState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val stateFlow: StateFlow<List<String>> = holderState.asStateFlow()
    val flapApi get() = scope
    val followedIds get() = holderState

    suspend fun load() {
        withContext(Dispatchers.IO) {
            holderState.value = scope.load()
        }
    }
}
