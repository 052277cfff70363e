/*
 * Async image emitted with an explicit composer, loaded with the composition's image loader.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object ImageComposables {
    @JvmStatic
    fun asyncImage(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        AlignmentModifier.renderAsyncImageWith(
            model, contentDescription, null, modifier, null, Alignment.Center, ContentScale.Fit, 1.0f, 1,
            composer, changed, 0, defaults,
        )
    }
}
