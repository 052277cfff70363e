package unnamed

object RemoteIdUtils {
    /** Whether two remote ids name the same section, with or without the "auth/" prefix. */
    @JvmStatic
    fun matches(first: String?, second: String?): Boolean =
        first != null && second != null && first.removePrefix("auth/") == second.removePrefix("auth/")
}
