/*
 * Reads fixed-width bit fields from a byte array, addressed by absolute bit offset, where offset 0
 * is the top bit of byte 0. Each read splits the offset into a byte index (offset >>> 3) and a bit
 * position (offset % 8). It checks that every byte it touches lies inside the array, then joins
 * the remaining low bits of the first byte with leading bits of the following bytes. Overloads
 * taking a ReferenceType ask it for the offset first.
 */
package unnamed;

public final class BitReader {
    public final byte[] data;
    public final CommentaryCallback reader;

    public final int length;

    public BitReader(byte[] data) {
        this.data = data;

        this.length = this.data.length;

        // Created last, after data and length are assigned, because it is handed this reader.
        this.reader = new CommentaryCallback(this);
    }

    /**
     * Keeps the low size bits of b and shifts them left by bits. For example, b = 0b10110110 with
     * size 3 and bits 2 gives 0b110 << 2 = 0b11000. A zero size returns b unchanged, not 0.
     */
    public static byte packBits(byte b, int bits, int size) {
        if (size == 0) {
            return b;
        }

        int one = 1;

        return (byte) ((b & ((one << size) - one)) << bits);
    }

    /**
     * Takes maskLength bits starting rightShift bits below the top bit. For example, 0b10110110
     * with rightShift 2 and maskLength 3 is shifted right by 3 and masked with 0b111, giving
     * 0b110. The mask also removes the sign bits that a negative byte carries into the shift. Zero
     * length returns 0.
     */
    public static byte extractBits(byte b, int rightShift, int maskLength) {
        if (maskLength == 0) {
            return 0;
        }

        return (byte) ((b >>> (8 - maskLength - rightShift)) & ((1 << maskLength) - 1));
    }

    /**
     * Throws BufferReadException when the last byte needed, startIndex + bytesToRead - 1, lies
     * past the end. Negative indices are not checked here.
     */
    public final void checkBounds(int startIndex, int bytesToRead) {
        if (startIndex + bytesToRead > this.length) {
            throw new BufferReadException(String.format("read %d bytes at index %d out of bounds for buffer length %d", bytesToRead, startIndex, this.data.length));
        }
    }

    public final boolean readBit(int prefixLength) {
        int index = prefixLength >>> 3;
        int bitOffset = prefixLength % 8;

        checkBounds(index, 1);

        // Offset 10, for example, reads byte 1 and shifts it right by 7 - 2 = 5, taking its third
        // bit from the top.
        return (this.data[index] >>> (7 - bitOffset) & 1) == 1;
    }

    public final boolean readBit(ReferenceType size) {
        return readBit(size.getOffset(this));
    }

    public final int readBits12(int prefixLength) {
        int index = prefixLength >>> 3;
        int bitOffset = prefixLength % 8;
        int bitsLeft = 8 - bitOffset;
        byte[] bytes = this.data;
        int high;
        byte low;

        // With fewer than 4 bits left, the field spans three bytes. At bit position 6, for
        // example, it takes 2 bits from the first byte, 8 from the second and 2 from the top of
        // the third.
        if (bitsLeft < 4) {
            checkBounds(index, 3);

            int first = (packBits(bytes[index], bitOffset, bitsLeft) & 0xFF) << 4;
            int second = 255 & bytes[index + 1];
            int shift = bitOffset - 4;

            high = first | (second << shift);

            low = extractBits(bytes[index + 2], 0, shift);
        } else {
            checkBounds(index, 2);

            high = (packBits(bytes[index], bitOffset, bitsLeft) & 0xFF) << 4;

            // Otherwise two bytes suffice: 8 - bitOffset bits from the first and bitOffset + 4
            // from the top of the next. At offset 0 that is the whole first byte and the top
            // nibble of the second.
            low = extractBits(bytes[index + 1], 0, bitOffset + 4);
        }

        return high | (low & 0xFF);
    }

    public final int readBits12(ReferenceType reference) {
        return readBits12(reference.getOffset(this));
    }

    public final int readBits16(int prefixLength) {
        int index = prefixLength >>> 3;
        int bitOffset = prefixLength % 8;
        int bitsLeft = 8 - bitOffset;
        byte[] bytes = this.data;
        int high;
        byte low;

        // Any nonzero bit position spreads 16 bits over three bytes. At position 3, for example, 5
        // bits come from the first byte, 8 from the second and 3 from the third; an aligned offset
        // takes exactly two whole bytes.
        if (bitsLeft < 8) {
            checkBounds(index, 3);

            high = (packBits(bytes[index], bitOffset, bitsLeft) & 0xFF) << 8 | ((bytes[index + 1] & 0xFF) << bitOffset);

            low = extractBits(bytes[index + 2], 0, bitOffset);
        } else {
            checkBounds(index, 2);

            high = (bytes[index] & 0xFF) << 8;

            low = bytes[index + 1];
        }

        return high | (low & 0xFF);
    }

    /**
     * Returns a long because 36 bits exceed an int. The field spans six bytes when fewer than 4
     * bits remain in the first byte and five bytes otherwise, with the first byte's bits placed at
     * positions 35 downward.
     */
    public final long readBits36(ReferenceType size) {
        int offset = size.getOffset(this);
        int index = offset >>> 3;

        int bitOffset = offset % 8;
        int bitsLeft = 8 - bitOffset;
        long mask = 0xFF;

        byte[] bytes = this.data;

        if (bitsLeft < 4) {
            checkBounds(index, 6);

            long high = (packBits(bytes[index], bitOffset, bitsLeft) & mask) << 28 | (bytes[index + 1] & mask) << (bitOffset + 20) | (bytes[index + 2] & mask) << (bitOffset + 12) | (bytes[index + 3] & mask) << (bitOffset + 4);
            long next = bytes[index + 4] & mask;
            int shift = bitOffset - 4;

            return extractBits(bytes[index + 5], 0, shift) & mask | (high | (next << shift));
        }

        checkBounds(index, 5);

        long high = (packBits(bytes[index], bitOffset, bitsLeft) & mask) << 28 | (bytes[index + 1] & mask) << (bitOffset + 20) | (bytes[index + 2] & mask) << (bitOffset + 12);
        long next = bytes[index + 3] & mask;
        int shift = bitOffset + 4;

        return extractBits(bytes[index + 4], 0, shift) & mask | (high | (next << shift));
    }

    public final byte readBits6(int offset) {
        int index = offset >>> 3;
        int remainder = offset % 8;
        int bitsRemaining = 8 - remainder;

        // A field that crosses a byte boundary takes the low bits of the first byte and the top 6
        // - bitsRemaining bits of the next. At bit position 7, for example, that is 1 bit plus 5
        // bits.
        if (bitsRemaining < 6) {
            checkBounds(index, 2);

            byte firstByte = this.data[index];
            int shift = 6 - bitsRemaining;
            byte left = packBits(firstByte, shift, bitsRemaining);
            byte right = extractBits(this.data[index + 1], 0, shift);

            return (byte) (left | right);
        }

        checkBounds(index, 1);

        return extractBits(this.data[index], remainder, 6);
    }

    public final byte readBits6(ReferenceType reference) {
        return readBits6(reference.getOffset(this));
    }

    /**
     * At most two bytes are read and the result is a byte, so length must be at most 8 for the
     * whole field to be returned.
     */
    public final byte readBits(int offset, int length) {
        int index = offset >>> 3;
        int bitOffset = offset % 8;
        int bitsLeft = 8 - bitOffset;

        if (bitsLeft < length) {
            checkBounds(index, 2);

            byte firstByte = this.data[index];

            int shift = length - bitsLeft;

            return (byte) (packBits(firstByte, shift, bitsLeft) | extractBits(this.data[index + 1], 0, shift));
        }

        checkBounds(index, 1);

        return extractBits(this.data[index], bitOffset, length);
    }

    /**
     * Two consecutive 6-bit fields are each added to 'A', so values 2 and 1 give "CB". Values
     * above 25 map to characters past 'Z'.
     */
    public final String readCode(ReferenceType size) {
        int offset = size.getOffset(this);

        char letter = (char) ((readBits6(offset)) + 'A');
        char nextLetter = (char) (readBits6(offset + 6) + 'A');

        return String.valueOf(new char[]{letter, nextLetter});
    }
}
