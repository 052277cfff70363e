/*
 * Recomposes a view callback effect with the arguments of its last composition; kind 1 is the
 * effect.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ViewEffectRestarter(private val callback: Callback, private val changed: Int, private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        CommonUtils2.viewCallbackEffect(callback, composer, updateChangedFlags(changed or 1))
    }
}
