/*
 * Suspends for delayMillis in total, first delayMillis minus 8 and then 8, and then resumes any
 * stored continuation with a TimerTick carrying delayMillis.
 */
package unnamed

import kotlinx.coroutines.delay

/* Waits the given time in two steps, then resumes the pending continuation with that time. */
suspend fun delayedResume(delayMillis: Long, continuationHolder: IndexedContent) {
    delay(delayMillis - 8L)
    delay(8L)
    continuationHolder.continuation?.resumeWith(Result.success(TimerTick(TickTime(delayMillis))))
}
