/*
 * Discards whatever is written to it by skipping those bytes in the source; it has no timeout, and
 * flush and close do nothing.
 */
package unnamed;

public final class NoOpSink implements DataSink {
    @Override public SinkTimeout timeout() {
        return SinkTimeout.NONE;
    }

    @Override public void write(DataBuffer source, long byteCount) {
        source.skip(byteCount);
    }

    @Override public void flush() {
    }

    @Override public void close() {
    }
}
