/*
 * Runs one of three suspend jobs, chosen by caseId, all built on the same owner and task state.
 * Case 0 runs a content task in a scope, and case 1 runs a state lambda in the owner's scope. Any
 * other value combines several callbacks, listeners and actions into one task.
 */
package unnamed

class TaskSuspendLambda(
    val owner: ContentHost,
    val taskState: TaskState,
    val caseId: Byte,
) {
    suspend fun run() {
        when (caseId.toInt()) {
            0 -> {
                Coroutines.runScoped(ContentTask(owner, taskState, null, 1))
            }

            1 -> {
                BaseAction.runInScope(owner, SuspendStateLambda(2, null, taskState))
            }

            else -> {
                // Every piece wraps the same taskState, so the combined task works on one shared
                // state.
                val localItem0 = StateCallback(taskState, 0)
                val localItem1 = StateListener(taskState, 0)
                val localItem2 = StateListener(taskState, 1)
                val localItem3 = StateAction(taskState, 16)
                val localItem5 = CallbackWrapper(localItem0, 7)
                val localItem6 = ListenerWrapper(localItem1, 10)
                val localItem7 = DefaultAction(16)
                val localSuspendStateLambda = CombinedTask(localItem7, localItem5, localItem3, localItem2, localItem6, null)
                BaseAction.runInScope(owner, localSuspendStateLambda)
            }
        }
    }
}
