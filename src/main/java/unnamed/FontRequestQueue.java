/*
 * Font requests in flight: callbacks that wait for the same request share one entry, guarded by
 * lock.
 */
package unnamed;

public final class FontRequestQueue {
    public static final Object lock = new Object();
    public static final ReplyMap pendingReplies = new ReplyMap();

    private FontRequestQueue() {
    }
}
