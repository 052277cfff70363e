/*
 * Wraps a single ByteBuffer so it can be passed wherever an ea5 is expected.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferChunk extends ea5 {
    public final ByteBuffer buffer;

    public ByteBufferChunk(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
