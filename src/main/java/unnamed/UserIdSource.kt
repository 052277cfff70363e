package unnamed

/** Supplies the id of the signed-in user. */
fun interface UserIdSource {
    fun currentUserId(): String?
}
