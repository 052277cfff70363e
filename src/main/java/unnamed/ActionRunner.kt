/*
 * Replays a per-position change list on a target, skipping NO_OP entries.
 */
package unnamed

// Applies each change to the target at the change's position in the array.
internal suspend fun runActions(actions: Array<ChangeAction>, target: SourceHolder,
                                actionScope: ActionScope) {
    // The index passed is always i, never shifted for earlier adds or removes.
    for (i in actions.indices) {
        when (actions[i]) {
            ChangeAction.NO_OP -> {
            }
            ChangeAction.ADD -> target.add(actionScope, i)
            ChangeAction.REMOVE -> target.remove(actionScope, i)
        }
    }
}
