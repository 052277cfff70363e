/*
 * Base of the app's views whose content is drawn by Compose: subclasses supply Content().
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView

abstract class ComposeHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr)
