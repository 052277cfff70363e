/*
 * Collects image-loading counters: cache hits and misses, download and bitmap byte totals, counts
 * and failures. A background HandlerThread hosts the handler that updates them. snapshot copies
 * every counter, together with the memory cache's max size, current size and a timestamp, into an
 * immutable StatsSnapshot.
 */
package unnamed;

import android.os.HandlerThread;

public final class ImageLoadStats {
    public final MultiTypeDispatcher cache;
    public final StatsHandler handler;
    public long cacheHits;
    public long cacheMisses;
    public int downloadFailures;
    public int decodeFailures;
    public long totalDownloadBytes;
    public long originalBitmapCount;
    public long totalOriginalBitmapBytes;
    public long transformedBitmapCount;
    public long totalTransformedBitmapBytes;
    public long downloadCount;
    public int imageLoadCount;

    public ImageLoadStats(MultiTypeDispatcher cache) {
        this.cache = cache;
        // Priority 10 is Android's background thread priority.
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", 10);
        statsThread.start();
        LooperHandler statsThread2 = new LooperHandler(statsThread.getLooper(), (byte) 1);
        // Sends one message, delayed 1000 ms, to a second handler on the same looper.
        statsThread2.sendMessageDelayed(statsThread2.obtainMessage(), 1000L);
        this.handler = new StatsHandler(statsThread.getLooper(), this, (byte) 10);
    }

    public final StatsSnapshot snapshot() {
        MultiTypeDispatcher dispatcher = this.cache;
        // The cache delegate must be an ImageMemoryCache or the cast throws. Counters are read as
        // they stand at this moment.
        return new StatsSnapshot(((ImageMemoryCache) dispatcher.delegate).maxSize(), ((ImageMemoryCache) dispatcher.delegate).size(), cacheHits, cacheMisses, totalDownloadBytes, totalOriginalBitmapBytes, totalTransformedBitmapBytes, downloadCount, originalBitmapCount, transformedBitmapCount, downloadFailures, decodeFailures, imageLoadCount, System.currentTimeMillis());
    }
}
