/*
 * Row of action buttons after a comment. The actions' type is not part of this tree, so the row
 * draws nothing for them.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SharedUtils {
    @JvmStatic
    fun actionButtons(modifier: Modifier, tint: Long, contentDescription: String?, actions: List<*>, composer: Composer, changed: Int) {
    }
}
