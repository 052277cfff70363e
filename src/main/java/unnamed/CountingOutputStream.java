/*
 * Output stream that keeps none of the data it is given and only adds the number of bytes written
 * to count.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public void write(byte[] bArr) {
        // There is no bounds check here; the full array length is added.
        this.count = bArr.length + this.count;
    }

    @Override // java.io.OutputStream
    public void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public void write(byte[] buffer, int offset, int length) {
        if (offset >= 0 && offset <= buffer.length && length >= 0) {
            int end = offset + length;
            // end >= 0 catches int overflow: offset 1 with length Integer.MAX_VALUE wraps to a
            // negative end and throws.
            if (end <= buffer.length && end >= 0) {
                this.count += length;
                return;
            }
        }
        throw new IndexOutOfBoundsException();
    }
}
