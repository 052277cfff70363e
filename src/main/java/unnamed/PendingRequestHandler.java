/*
 * Tracks one slot index in a cy8 flow. a claims the flow's y position only while index is
 * negative, and lowers the flow's C to that position when it is smaller. b resets index to -1 and
 * continuation to null, then passes the old index to x.
 */
package unnamed;

public final class PendingRequestHandler extends b4 {
    public long index;
    public TaskContinuation continuation;

    @Override
    public boolean a(a4 flow) {
        long current = ((cy8)flow).y;
        if(this.index >= 0L) {
            return false;
        }
        if(current < ((cy8)flow).C) {
            ((cy8)flow).C = current;
        }
        this.index = current;
        return true;
    }

    @Override
    public Continuation2[] b(a4 flow) {
        long current = this.index;
        this.index = -1L;
        this.continuation = null;
        return ((cy8)flow).x(current);
    }
}
