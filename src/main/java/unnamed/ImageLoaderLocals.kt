/*
 * Composition local holding the image loader of async images.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

object ImageLoaderLocals {
    @JvmField
    val localImageLoader = staticCompositionLocalOf<ImageLoaderHandle> { error("No image loader provided.") }
}
