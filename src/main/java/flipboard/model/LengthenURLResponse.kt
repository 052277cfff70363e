package flipboard.model

/** Answer of the link-lengthening service: whether it succeeded and the full link. */
class LengthenURLResponse {
    @JvmField
    var success: Boolean = false
    @JvmField
    var result: Result? = null

    class Result {
        @JvmField
        var url: String? = null
    }
}
