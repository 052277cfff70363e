package unnamed

/** The continuation an ad query suspends on; the GAM listeners resume it with the ad or null. */
typealias AdViewContinuation = kotlin.coroutines.Continuation<Any?>
