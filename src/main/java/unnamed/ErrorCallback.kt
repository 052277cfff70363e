package unnamed

/** Told of a failure that a stream ended with. */
fun interface ErrorCallback {
    fun onError(e: Throwable)
}
