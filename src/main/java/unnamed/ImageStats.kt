/*
 * Counts of responses, and their bytes, that article web views were served from the local cache,
 * images apart from everything else.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

object ImageStats {
    @JvmField val imageCount = AtomicInteger()
    @JvmField val imageBytes = AtomicLong()
    @JvmField val otherCount = AtomicInteger()
    @JvmField val otherBytes = AtomicLong()
}
