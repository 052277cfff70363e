package unnamed

import com.flipboard.networking.flap.response.BoardFilterResponse

/** Maps an API answer for the board filter calls; kind 2 turns the server's filter into a [BoardFilter]. */
class FilterResultMappers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> (value as BoardFilterResponse).toBoardFilter()
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
