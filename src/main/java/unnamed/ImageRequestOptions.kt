/*
 * Defaults that the app's image requests start from.
 */
package unnamed

object ImageRequestOptions {
    /** Requests that set no size resolver load at the image's original size. */
    @JvmStatic
    fun applyDefaults(builder: LoadRequestBuilder) {
        if (builder.sizeResolver == null) {
            builder.sizeResolver = AsyncImageUtils.ORIGINAL
        }
    }
}
