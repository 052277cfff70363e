/*
 * Builds image requests.
 */
package unnamed

import android.content.Context

class LoadRequestBuilder private constructor(
    val context: Context?,
    var data: Any?,
    var target: Any?,
    var sizeResolver: Any?,
    private val extras: Map<Any, Any?>,
) {
    constructor(context: Context) : this(context, null, null, null, emptyMap())

    /**
     * Copies a request back into a builder; context stays null.
     */
    constructor(request: LoadRequest) : this(null, request.data, request.target, request.definedValues.sizeResolver, request.extras)

    /**
     * extras is passed as held, so every request built here shares one map.
     */
    fun build(): LoadRequest = LoadRequest(data, target, extras, LoadRequest.DefinedValues(sizeResolver))
}
