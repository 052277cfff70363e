/*
 * Encodes one named value into a TreeEncoder by turning each primitive into a PrimitiveValue
 * element stored under `name` through sink.putElement. The constructor that runs fixes the mode,
 * and each override switches on it. Mode 0 changes only string writing, attaching the stored
 * descriptor. Mode 1 changes byte, short, int and long so they are written as unsigned decimal
 * text, and leaves strings to the superclass.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class TextValueEncoder extends AppPrefsHub {
    public final TreeEncoder sink;
    public final String name;
    // The element descriptor in mode 0, the format's module in mode 1.
    public final Object descriptor;
    // 0: strings are written with the descriptor; 1: numbers are written as unquoted unsigned text.
    public final byte mode;

    /**
     * Mode 0 constructor; the given descriptor is attached to every string written through this
     * encoder.
     */
    public TextValueEncoder(TreeEncoder sink, String name, SerialDescriptor descriptor) {
        this.mode = 0;
        this.sink = sink;
        this.name = name;
        this.descriptor = descriptor;
    }

    /**
     * Mode 1 constructor; it keeps the format's module in descriptor so getDescriptor can return
     * it directly.
     */
    public TextValueEncoder(TreeEncoder sink, String name) {
        this.mode = 1;
        this.sink = sink;
        this.name = name;
        this.descriptor = sink.format.module;
    }

    @Override
    public void encodeByte(byte b) {
        switch (this.mode) {
            case 0:
                super.encodeByte(b);
                return;
            default:
                // Masking with 255 reads the byte as unsigned, so -1 is written as "255".
                putUnquotedString(String.valueOf(b & 255));
                return;
        }
    }

    @Override
    public void encodeInt(int value) {
        switch (this.mode) {
            case 0:
                super.encodeInt(value);
                return;
            default:
                // Widening to long and masking with 0xFFFFFFFF gives the unsigned 32-bit value, so
                // -1 is written as "4294967295".
                putUnquotedString(Long.toString(value & 4294967295L, 10));
                return;
        }
    }

    @Override
    public void encodeLong(long value) {
        switch (this.mode) {
            case 0:
                super.encodeLong(value);
                return;
            default:
                String text;
                if (value == 0L) {
                    text = "0";
                } else if (value > 0L) {
                    text = Long.toString(value, 10);
                } else {
                    // Negative values are printed as their unsigned decimal form.
                    char[] digits = new char[64];
                    // An unsigned shift halves the value first, then dividing by 5 gives the
                    // unsigned quotient by ten as a positive long; for -1 this is
                    // 1844674407370955161.
                    long quotient = (value >>> 1) / 5L;
                    int position = 63;
                    // The last digit is the value minus ten times the quotient; wrapping
                    // arithmetic keeps it in 0..9, so -1 gives 5 and the full text is
                    // 18446744073709551615.
                    digits[63] = Character.forDigit((int) (value - quotient * 10L), 10);
                    // The rest of the digits are filled leftward from the quotient; 64 slots are
                    // more than the 20 digits any unsigned long needs.
                    for (; quotient > 0L; quotient /= 10L) {
                        position--;
                        digits[position] = Character.forDigit((int) (quotient % 10L), 10);
                    }
                    text = new String(digits, position, 64 - position);
                }
                putUnquotedString(text);
                return;
        }
    }

    @Override
    public void encodeShort(short s) {
        switch (this.mode) {
            case 0:
                super.encodeShort(s);
                return;
            default:
                // Masking with 65535 gives the unsigned short, so -1 is written as "65535".
                putUnquotedString(String.valueOf(s & 65535));
                return;
        }
    }

    @Override
    public void encodeString(String value) {
        switch (this.mode) {
            case 0:
                final PrimitiveValue primitiveValue = new PrimitiveValue(value, false, (SerialDescriptor) this.descriptor);
                this.sink.putElement(this.name, primitiveValue);
                return;
            default:
                super.encodeString(value);
                return;
        }
    }

    public void putUnquotedString(String value) {
        // Numeric text is stored with a null descriptor, unlike the mode 0 strings.
        final PrimitiveValue primitiveValue = new PrimitiveValue(value, false, (SerialDescriptor) null);
        this.sink.putElement(this.name, primitiveValue);
    }

    @Override
    public final SubscribeAction getDescriptor() {
        // Both branches return the format's module: mode 0 reads it from the sink, and mode 1
        // keeps it in descriptor.
        switch (this.mode) {
            case 0:
                return this.sink.format.module;
            default:
                return (SubscribeAction) this.descriptor;
        }
    }
}
