/*
 * Reads from an upstream source and copies every chunk it delivers into a sink buffer, so whatever
 * a consumer reads through this tee is also left in the sink. The closed flag is shared by read
 * and close, and it makes closing or aborting the sink happen at most once between them. Reaching
 * the end of upstream closes the sink. An upstream IOException, or a close before the stream could
 * be drained, calls the error listener's abort instead.
 */
package unnamed;

import java.io.IOException;
import java.util.TimeZone;

public final class TeeSource implements ReadableSource {
    public final UpstreamSource source;
    public final SinkBuffer sink;
    public final ErrorHandler errorListener;
    public boolean closed;

    public TeeSource(UpstreamSource source, ErrorHandler errorListener, SinkBuffer sink) {
        this.source = source;
        this.errorListener = errorListener;
        this.sink = sink;
    }

    @Override
    public final long read(ReadBuffer buffer, long byteCount) {
        try {
            long upstreamReadCount;
            try {
                upstreamReadCount = source.read(buffer, byteCount);
            } catch (Exception e) {
                // Only an IOException from upstream aborts the tee.
                if (e instanceof IOException && !closed) {
                    closed = true;
                    errorListener.abort();
                }
                throw e;
            }

            SinkBuffer sink = this.sink;
            if (upstreamReadCount == -1L) {
                if (!closed) {
                    closed = true;
                    sink.close();
                }
                return -1L;
            } else {
                // Copy all bytes from the blob we have just read into this tee's sink.
                long offset = buffer.size - upstreamReadCount;
                buffer.copyTo(sink.buffer, offset, upstreamReadCount);
                sink.emitCompleteSegments();
                return upstreamReadCount;
            }
        } catch (Throwable thrown) {
            // The callees may throw checked exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ReadTimeout timeout() {
        return source.timeout();
    }

    @Override
    public final void close() throws IOException {
        // Try to exhaust this source before closing it. If we're unsuccessful then the sink will be
        // truncated and should be canceled.
        if (!closed) {
            boolean success;
            TimeZone timeZone = ClosingUtils.timeZone;
            try {
                // Draining goes through this tee's own read, so the remaining bytes still reach
                // the sink, and the end-of-stream branch there closes the sink and sets closed.
                success = ClosingUtils.discard(this, 100);
            } catch (Exception e) {
                // Only an IOException counts as a failed discard.
                if (!(e instanceof IOException)) {
                    throw e;
                }
                success = false;
            }
            if (!success) {
                closed = true;
                errorListener.abort();
            }
        }

        // Upstream is closed on every path that does not throw, whether the sink was finished or
        // aborted.
        source.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
