/*
 * Asks the clock's dispatcher to run from 0 to duration, or from duration back to 0 when reversed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

public class DelayedEmission(
    val reversed: Boolean,
    val clock: DispatchSource,
    val duration: Long
) {
    public suspend fun invoke(scope: CoroutineScope) {
        val dispatcher = clock.dispatcher
        if (!reversed) {
            dispatcher.dispatch(0L, duration)
        } else {
            dispatcher.dispatch(duration, 0L)
        }
    }
}
