/*
 * Modifier element that carries an async image's request and drawing settings to the node that
 * loads and draws it.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class ContentPainterElement(
    val request: LoadRequest,
    val equalityDelegate: ModelEqualityDelegate?,
    val imageLoader: ImageLoaderHandle,
    val transform: Function1<Any?, Any?>?,
    val onState: Function1<Any?, Any?>?,
    val filterQuality: Int,
    val alignment: Alignment?,
    val contentScale: ContentScale?,
    val alpha: Float,
    val clipToBounds: Boolean,
    val previewHandler: PreviewHandler?,
    val contentDescription: String?,
) : Modifier.Element
