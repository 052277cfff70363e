/*
 * Recomposes an async image with the arguments of its last composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Holds every argument of one renderAsyncImage call, plus its two changed-flag words, so the
 * composer can rerun the same call as a restart lambda.
 */
class AsyncImageRestart(
    private val state: AsyncImageModel,
    private val contentDescription: String?,
    private val modifier: Modifier,
    private val transform: Function1<Any?, Any?>?,
    private val onState: Function1<Any?, Any?>?,
    private val alignment: Alignment?,
    private val contentScale: ContentScale?,
    private val alpha: Float,
    private val filterQuality: Int,
    private val clipToBounds: Boolean,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit with changed or 1 tells Compose to force this recomposition
        // instead of skipping it, while changed1 passes on as it was.
        AlignmentModifier.renderAsyncImage(
            state, contentDescription, modifier, transform, onState, alignment, contentScale, alpha,
            filterQuality, clipToBounds, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
