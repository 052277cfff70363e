/*
 * Body of a remembered composable lambda; kind 7 has no content of its own.
 */
package unnamed

import androidx.compose.runtime.Composer

class SelectorLambda(private val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
