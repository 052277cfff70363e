/*
 * Composition local holding the image loader of async images. As in the image library, a screen that provides none
 * gets the app's one loader.
 */
package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

object ImageLoaderLocals {
    /** The app's one image loader, for screens that provide none. */
    private object AppImageLoader : ImageLoaderHandle

    @JvmField
    val localImageLoader = staticCompositionLocalOf<ImageLoaderHandle> { AppImageLoader }
}
