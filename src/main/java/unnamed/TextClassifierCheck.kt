/*
 * Gets a text classifier while holding the owner's lock. It reuses the cached one if it is present
 * and not destroyed, and otherwise loads one under a 300 ms timeout. It then runs the callback
 * with that classifier under a separate 200 ms timeout.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlin.time.Duration.Companion.milliseconds

class TextClassifierCheck(
    val owner: SessionRepository,
    val callback: Function2<TextClassifier?, Continuation2<Unit>?, Any?>
) {
    suspend fun check(): Any? {
        val lock = owner.classifierLock
        lock.acquire()
        val classifier: TextClassifier?
        try {
            // Reuse the cached classifier unless it is missing or destroyed
            val current = owner.textClassifier
            classifier = if (current != null && !current.isDestroyed) {
                current
            } else {
                ClassifierResults.toTextClassifier(
                    TimeoutScopes.runWithTimeout(
                        DelayConversions.toDelayMillis(300L.milliseconds),
                        RepositoryTask(3, null, owner)
                    )
                )
            }
        } finally {
            // Releasing in finally means a timeout or exception during loading never leaves the
            // lock held. The callback runs after release, outside the lock.
            lock.release(null)
        }
        // The method returns whatever the timed callback task yields.
        return TimeoutScopes.runWithTimeout(
            DelayConversions.toDelayMillis(200L.milliseconds),
            ClassifierCallbackTask(classifier, callback, null, 18)
        )
    }
}
