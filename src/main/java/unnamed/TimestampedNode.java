/*
 * Chain node carrying a bucket map and hit and miss counters; attach copies another node's three
 * fields under the shared FlowUtils lock, and createNext starts a node that shares the bucket but
 * has zero counters.
 */
package unnamed;

public final class TimestampedNode extends ChainNode {
    public BucketMap bucket;
    public int hits;
    public int misses;

    public TimestampedNode(long time, BucketMap bucket) {
        super(time);
        this.bucket = bucket;
    }

    @Override
    public final void attach(ChainNode other) {
        synchronized (FlowUtils.lock) {
            other.getClass();
            this.bucket = ((TimestampedNode) other).bucket;
            this.hits = ((TimestampedNode) other).hits;
            this.misses = ((TimestampedNode) other).misses;
        }
    }

    @Override
    public final ChainNode createNext(long time) {
        return new TimestampedNode(time, this.bucket);
    }
}
