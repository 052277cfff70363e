package unnamed

/** A request that failed because the device has no network connection. */
class NoNetworkException : java.io.IOException("No network connection")
