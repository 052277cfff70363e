/*
 * The job MultiActionCallback kind 8 launches in a community's view model scope when the leave switch changes: it
 * brings the view model's leave flag to the given value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LeaveVisibilityUpdate(
    val viewModel: InviteViewModel,
    val visible: Boolean,
    val completion: Continuation<*>?,
    val kind: Byte,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel._isLeaveVisible.value = visible
        return Unit
    }
}
