/*
 * Composition local holding the preview handler, if any.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

object PreviewHandlerLocals {
    @JvmField
    val localPreviewHandler = staticCompositionLocalOf<PreviewHandler?> { null }
}
