package unnamed

/** The state a content screen starts in, before anything has loaded. */
object InitialState
