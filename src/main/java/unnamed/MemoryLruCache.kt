package unnamed

import android.graphics.Bitmap
import android.util.LruCache

/** Decoded images kept in memory, at most [maxBytes] of pixel data; the least recently used go first. */
class MemoryLruCache(maxBytes: Int) : LruCache<String, Bitmap>(maxBytes) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.allocationByteCount
}
