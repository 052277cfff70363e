/*
 * Array adapter for char[] built on a char element serializer. Decoding appends each char into a
 * growable CharArrayBuilder, and encoding writes the first i chars by index.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class CharArrayAdapter extends PrimitiveArrayAdapter {
    public static final CharArrayAdapter INSTANCE;

    static {
        INSTANCE = new CharArrayAdapter(CharElementSerializer.INSTANCE);
    }

    public CharArrayAdapter(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final int lengthOf(Object o) {
        final char[] array = (char[])o;
        return array.length;
    }

    @Override
    public final void readElement(final ElementDecoder decoder, int n, Object c) {
        final CharArrayBuilder builder = (CharArrayBuilder)c;
        final char value = decoder.decodeCharElement(this.descriptor, n);
        // The element index n only names the descriptor slot; the char is stored at the builder's
        // own position, which then advances by one.
        ArrayBuilders.ensureSpace(builder);
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object o) {
        final char[] array = (char[])o;
        final CharArrayBuilder builder = new CharArrayBuilder();
        // The given array becomes the buffer with position at its end, so later reads append after
        // the existing chars.
        builder.buffer = array;
        builder.position = array.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyArray() {
        return new char[0];
    }

    @Override
    public final void writeElements(final SerialContext serialContext, final Object o, int i) {
        final char[] array = (char[])o;
        for (int n = 0; n < i; n++) {
            serialContext.encodeCharElement(this.descriptor, n, array[n]);
        }
    }
}
