/*
 * Image request: the data to load, the size resolver, an optional target and extras by key.
 * definedValues holds what the caller set explicitly.
 */
package unnamed

class LoadRequest(
    val data: Any?,
    val target: Any?,
    val extras: Map<Any, Any?>,
    val definedValues: DefinedValues,
) {
    class DefinedValues(val sizeResolver: Any?)

    companion object {
        @JvmStatic
        fun newBuilder(request: LoadRequest): LoadRequestBuilder = LoadRequestBuilder(request)
    }
}
