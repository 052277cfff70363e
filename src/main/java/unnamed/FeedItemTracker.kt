/*
 * Records an item the user entered in the view history, off the main thread (MultiTaskSuspendBlock
 * kind 24 writes the entry and marks that history has items).
 */
package unnamed

import flipboard.model.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FeedItemTracker {
    @JvmStatic
    fun track(item: FeedItem) {
        @Suppress("UNCHECKED_CAST")
        val block = MultiTaskSuspendBlock(24.toByte(), null, item) as suspend CoroutineScope.() -> Unit
        CoroutineScope(Dispatchers.IO).launch(block = block)
    }
}
