/*
 * Suspending helpers that hold some state only while a result is awaited or a flow is collected,
 * and undo it in finally. runActionMode starts an action mode on the anchor view's thread,
 * suspends until completion, then disposes the job and hides the mode.
 */
package unnamed

import android.os.Looper

suspend inline fun Scope3.runScoped(function: SuspendFunction3) {
    runSuspendCatching(ScopedAction(this, 2)) {
        function()
    }
}

internal suspend fun ActionModeController.runActionMode(context: CallContext) {
    val disposable = this@runActionMode.job
    val view = this@runActionMode.anchorView
    val state = ActionStates()
    val defaultActionModeSetup = ActionSetup(
        states = state,
        onDispose = ActionCallback(this@runActionMode, context, 0),
        onActionItemClick = ActionCallback(this@runActionMode, context, 1),
        anchorView = view
    )

    val setupFn = this@runActionMode.handler
    val actionModeSetup = setupFn?.invoke(defaultActionModeSetup) ?: defaultActionModeSetup

    // When off the view's looper, the start is posted instead, and the posted task is kept in
    // callbacks.
    if (Looper.myLooper() != view.getHandler()?.looper) {
        val task = DispatchTask2(this@runActionMode, actionModeSetup, state, 1).also { this@runActionMode.callbacks = it }
        view.post(task)
    } else {
        val mode = view.startActionMode(ActionModeCallbackAdapter(actionModeSetup), 1)
        // A null mode disposes the job and returns, so the wait and the cleanup below do not run.
        if (mode == null) {
            disposable.dispose()
            return
        }
        this@runActionMode.actionMode = mode
    }

    try {
        state.completion.await()
    } finally {
        disposable.dispose()

        if (Looper.myLooper() != view.getHandler()?.looper) {
            val cleanup = this@runActionMode.pendingHide
                ?: HideRunnable(this@runActionMode, 5).also { this@runActionMode.pendingHide = it }
            view.post(cleanup)
        } else {
            this@runActionMode.actionMode?.finish()
        }

        // Removing callbacks stops a start that was posted but has not yet run from firing after
        // teardown.
        this@runActionMode.callbacks?.let { view.removeCallbacks(it) }
        this@runActionMode.actionMode = null
    }
}

internal suspend inline fun ObservableHolder.runObservable(state: ObservableValue) {
    val s = this.activeValue

    try {
        // activeValue holds the state only while the result is awaited, and finally resets it to
        // null, including on cancellation.
        s.setValue(state)
        state.source.awaitResult()
    } finally {
        s.setValue(null)
    }
}

internal suspend fun Collector.collectState(state: FlowState) {
    emit(if (state.value === sentinel) null else state.value)
    state.value = null
}

internal suspend fun Subscriber.runSubscriber(flow: CollectorFlow) {
    val value = flow.value
    this.activeState = value
    flow.source.collect(SubscriberBlock(this, flow, 7))
}
