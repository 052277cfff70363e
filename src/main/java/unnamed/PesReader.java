/*
 * Holds per-stream parsing state: header, keyframe and payload flags, a byte buffer, a timestamp
 * clock, and first, last and max timestamps. Both kinds start in the same state. The static
 * helpers read fixed-width values from raw bytes. readInt is big-endian. readScrTimestamp checks
 * marker bits before assembling a 33-bit value and returns -9223372036854775807L, Long.MIN_VALUE +
 * 1, when there is too little data or a marker does not match. writeEmptyPayload puts a fixed
 * payload into the buffer, marks the header as seen and flushes the input.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;

public final class PesReader {

    public boolean seenHeader;
    public boolean seenKeyframe;
    public boolean seenPayload;
    public final ParsableByteArray buffer;
    public final PtsClock timestampOffset;
    public long firstTimestamp;
    public long lastTimestamp;
    public long maxTimestamp;
    public final byte kind;

    public PesReader(byte kind) {
        this.kind = kind;

        switch (kind) {
            case 1:
                this.timestampOffset = new PtsClock(0L);
                // All three timestamps start at the same sentinel that readScrTimestamp returns on
                // failure, so they read as unset until something assigns them.
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.maxTimestamp = -9223372036854775807L;
                this.buffer = new ParsableByteArray();
                return;
            default:
                this.timestampOffset = new PtsClock(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.maxTimestamp = -9223372036854775807L;
                this.buffer = new ParsableByteArray();
                return;
        }
    }

    /**
     * Combines four bytes, most significant first; the caller must make sure offset + 3 is within
     * data. For example, 0x01 0x02 0x03 0x04 gives 0x01020304, which is 16909060.
     */
    public static int readInt(int offset, byte[] data) {
        return (data[offset] & 255) << 24
                | (data[offset + 1] & 255) << 16
                | (data[offset + 2] & 255) << 8
                | (data[offset + 3] & 255);
    }

    public static long readScrTimestamp(ParsableByteArray parsableBuffer) {
        // The position is saved so the read below can be undone, which leaves the buffer where it
        // was.
        int currentPosition = parsableBuffer.getPosition();

        // With fewer than 9 bytes left, nothing is read and the sentinel is returned.
        if (parsableBuffer.bytesLeft() >= 9) {
            byte[] data = new byte[9];
            parsableBuffer.readBytes(data, 0, data.length);

            parsableBuffer.setPosition(currentPosition);
            int firstByte = data[0] & 255;
            // Each test checks fixed marker bits in the copied bytes. If any of them fails, the
            // bytes are rejected instead of being decoded.
            if ((firstByte & 196) != 68
            || (data[2] & 4) != 4
            || (data[4] & 4) != 4
            || (data[5] & 1) != 1
            || (data[8] & 3) != 3) {
                return -9223372036854775807L;
            }

            // Takes 3 bits from byte 0 into bits 30 to 32 and 2 more into bits 28 and 29. The next
            // lines add byte 1 at bits 20 to 27, byte 2's fields at bits 13 and 14 and 15 to 19,
            // byte 3 at bits 5 to 12, and the top 5 bits of byte 4 at bits 0 to 4, skipping the
            // marker bits checked above.
            long pesTimeShort = (firstByte & 3L) << 28 | ((firstByte & 56L) >> 3) << 30;
            long secondByte = data[1] & 255L;
            long pesTimeShort2 = secondByte << 20 | pesTimeShort;
            pesTimeShort2 |= (data[2] & 3L) << 13 | ((data[2] & 248L) >> 3) << 15 | (data[3] & 255L) << 5;
            pesTimeShort2 |= ((data[4] & 248L) >> 3) & 31;

            return pesTimeShort2;
        }

        return -9223372036854775807L;
    }

    public final void writeEmptyPayload(ExtractorInput input) {
        byte kind = this.kind;

        switch (kind) {
            case 0:
                // Both kinds write the same fixed payload, set seenHeader and flush the input.
                ParsableByteArray parsableBuffer = this.buffer;
                byte[] emptyPayload = Util.EMPTY_BYTE_ARRAY;
                parsableBuffer.reset(emptyPayload, Util.EMPTY_BYTE_ARRAY.length);
                this.seenHeader = true;
                input.resetPeekPosition();
                break;
            default:
                parsableBuffer = this.buffer;
                emptyPayload = Util.EMPTY_BYTE_ARRAY;
                parsableBuffer.reset(emptyPayload, Util.EMPTY_BYTE_ARRAY.length);
                this.seenHeader = true;
                input.resetPeekPosition();
                break;
        }
    }
}
