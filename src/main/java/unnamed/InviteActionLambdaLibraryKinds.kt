/*
 * Library code that the original build merged into InviteActionLambda (kind 1: compose-ui's dialog
 * window updating its properties; kind 4: the fragment library's seekable transition start). Left
 * out of the build because it needs the library's internals; nothing in the app constructs these kinds.
 */
package unnamed

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

object InviteActionLambdaLibraryKinds {
    /** Kind 1, with InviteActionLambda's slots. */
    fun kind1(first: Any?, second: Any?, third: Any?, fourth: Any?): Any =
            (second as InheritModeDispatcher).dispatch(third as Action, fourth as InheritModeHolder, first as InheritTarget)

    /** Kind 4 (the fragment library's seekable transition start), with InviteActionLambda's slots. */
    fun kind4(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        val effect = second as androidx.fragment.app.g
        val container = third as ViewGroup
        val controllerRef = first as FlowState
        if (FragmentManager.isLoggingEnabled(2)) { Log.v("FragmentManager", "Attempting to create TransitionSeekController") }
        // The returned value is stored on the effect whether or not it is null.
        val seekCtrl = effect.f.controlDelayedTransition(container, fourth!!)
        effect.q = seekCtrl
        // When the result is null, r is set and controllerRef is left unchanged; only a
        // non-null result publishes a FragmentTransitionAction.
        if (seekCtrl == null) {
            if (FragmentManager.isLoggingEnabled(2)) { Log.v("FragmentManager", "TransitionSeekController was not created.") }
            effect.r = true
        } else {
            controllerRef.value = FragmentTransitionAction(effect, fourth, container)
            if (FragmentManager.isLoggingEnabled(2)) { Log.v("FragmentManager", "Started executing operations from ${effect.d} to ${effect.e}") }
        }
    }
}
