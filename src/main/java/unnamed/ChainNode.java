/*
 * Base node of a singly linked, time-stamped chain. Subclasses define attach, and createNext by
 * default starts a TimedNode at the given time.
 */
package unnamed;

public abstract class ChainNode {
    public ChainNode next;
    public long time;

    public ChainNode(long j) {
        this.time = j;
    }

    public abstract void attach(ChainNode node);

    public ChainNode createNext(long currentTime) {
        return new TimedNode(currentTime);
    }
}
