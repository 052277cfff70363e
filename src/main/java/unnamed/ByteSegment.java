/*
 * Fixed 8192-byte buffer segment linked into a circular doubly linked list. pos marks the next
 * byte to read and limit marks the end of the written bytes. Only segments that allocated their
 * own array are owners and may be written to. split hands out a view over the same bytes and marks
 * the data shared, which stops writeTo from compacting it.
 */
package unnamed;

public final class ByteSegment {
    public final byte[] data;

    public int pos;

    public int limit;

    public boolean shared;

    public final boolean owner;

    public ByteSegment next;

    public ByteSegment prev;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Requires this segment to be linked. Returns the following segment, or null when this was the
     * only one in its ring.
     */
    public final ByteSegment unlink() {
        ByteSegment following = this.next;
        ByteSegment result = null;
        if (following != this) {
            result = following;
        }
        ByteSegment previous = this.prev;
        previous.getClass();
        previous.next = this.next;
        ByteSegment nextSegment = this.next;
        nextSegment.getClass();
        nextSegment.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void linkAfter(ByteSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;
        ByteSegment following = this.next;
        following.getClass();
        following.prev = segment;
        this.next = segment;
    }

    public final ByteSegment split() {
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true);
    }

    /**
     * Moves byteCount bytes from this segment's read position to the sink's end, compacting the
     * sink first when the bytes don't fit after its limit. Example: sink pos 3000, limit 8000 and
     * byteCount 1000 give 9000, which is over 8192. The 6000 total still fits, so the 5000 unread
     * bytes move to offset 0 and the new bytes land at 5000 to 6000.
     */
    public final void writeTo(ByteSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (sink.owner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            if (newLimit > 8192) {
                if (sink.shared) {
                    ej7.b();
                    return;
                }
                int sinkPos = sink.pos;
                if (newLimit - sinkPos > 8192) {
                    ej7.b();
                    return;
                }
                // Move the sink's bytes to the front to make room
                p40.e0(0, sinkPos, sinkLimit, sinkData, sinkData);
                sink.limit = sink.limit - sink.pos;
                sink.pos = 0;
            }
            int destOffset = sink.limit;
            int start = this.pos;
            p40.e0(destOffset, start, start + byteCount, this.data, sinkData);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        yx.r("only owner can write");
    }
}
