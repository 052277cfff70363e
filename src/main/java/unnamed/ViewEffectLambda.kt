/*
 * Effect that runs the callback once the view is attached to the composition; kind 27 is the view
 * callback effect. Nothing is left to undo on dispose.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.DisposableEffectScope

class ViewEffectLambda(private val view: View, private val callback: Callback, private val kind: Byte) : UnaryCallback {
    override fun invoke(scope: Any?): Any? {
        callback.invoke()
        return (scope as DisposableEffectScope).onDispose {}
    }
}
