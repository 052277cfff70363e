/*
 * Discards every byte written. The array writes still fail on a null array, and the ranged write
 * also passes offset, end and array length to a19.A.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // getClass() is called only so that a null array throws NullPointerException.
        bytes.getClass();
        a19.A(offset, length + offset, bytes.length);
    }

    @Override
    public final void write(byte[] bytes) {
        bytes.getClass();
    }

    @Override
    public final void write(int value) {}
}
