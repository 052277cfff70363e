/*
 * Compose's AnimatedContent for Java callers (default transition): [content] gets the scope, the target, the composer
 * and a changed mask.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function4

object AnimatedContents {
    @JvmStatic
    fun animatedContent(target: Any?, modifier: Modifier?, transitionSpec: Any?, label: String, content: Any, composer: Composer, changed: Int, defaults: Int) {
        // A null modifier falls back to the empty Modifier. Each target state is passed to content
        // with the scope, the current composer and a changed mask of 0.
        val body: @Composable () -> Unit = {
            AnimatedContent(target, modifier ?: Modifier, label = label) { state ->
                @Suppress("UNCHECKED_CAST")
                (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this as AnimatedContentScope, state, currentComposer, 0)
            }
        }
        // The composable lambda is called directly with the caller's composer and mask 0, so it
        // runs inside that composition. The cast relies on composable lambdas taking a Composer
        // and an Int.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
