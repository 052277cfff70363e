/*
 * Passes a successful server answer on and turns a failed one into an error with the server's message
 * (MultiTypeAdapter's cover magazine move, kind 15).
 */
package unnamed

import flipboard.model.flapresponse.FlipboardBaseResponse
import io.reactivex.rxjava3.functions.Function

class ResponseCheck(val kind: Byte) : Function<FlipboardBaseResponse, FlipboardBaseResponse> {
    override fun apply(response: FlipboardBaseResponse): FlipboardBaseResponse {
        if (!response.success) throw IllegalStateException(response.errormessage ?: response.displaymessage)
        return response
    }
}
