/*
 * Holds a list of InputInfo in observable state, starting empty and exposed as a flow; load reads
 * scope on the IO dispatcher and replaces the whole list.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionLauncher(val scope: SharePrefs) {
    val holderState: MutableState<List<InputInfo>> = DrawableLoader.createState(emptyList())
    val stateFlow: FlowHolder = Coroutines.toFlow(holderState)

    suspend fun load() {
        withContext(Dispatchers.IO) {
            holderState.value = scope.load()
        }
    }
}
