/*
 * Helpers of the async image body.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale

object AsyncImageUtils {
    /** Size resolver that asks for the image's original size. */
    @JvmField
    val ORIGINAL = Any()

    @JvmField
    val defaultMode = ORIGINAL

    /**
     * ContentScale.None loads at the original size; any other scale gets a resolver remembered in
     * the composition, so the request keeps its identity across recompositions.
     */
    @JvmStatic
    fun rememberSizeResolver(contentScale: ContentScale?, composer: Composer): Any {
        if (contentScale == ContentScale.None) return ORIGINAL
        var resolver = composer.rememberedValue()
        if (resolver === Composer.Empty) {
            resolver = Any()
            composer.updateRememberedValue(resolver)
        }
        return resolver!!
    }

    @JvmStatic
    fun unsupportedData(name: String) {
        throw IllegalArgumentException("Unsupported type: $name. Use an Image composable to show a $name.")
    }
}
