/*
 * What an async image loads: the model, the loader and how models compare.
 */
package unnamed

class AsyncImageModel(
    val model: Any?,
    val imageLoader: ImageLoaderHandle,
    val equalityDelegate: ModelEqualityDelegate?,
)
