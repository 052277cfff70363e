/*
 * Serializes double[] one element at a time through DoubleCodec. Writing loops over the first size
 * values. Reading appends into a DoubleArrayBuffer, which toBuilder seeds from an existing array.
 * INSTANCE is the shared codec.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class DoubleArrayCodec extends PrimitiveArrayCodec {
    public static final DoubleArrayCodec INSTANCE = new DoubleArrayCodec(DoubleCodec.INSTANCE);

    @Override
    public final int arraySize(Object o) {
        double[] array = (double[]) o;
        return array.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object o) {
        DoubleArrayBuffer buffer = (DoubleArrayBuffer) o;
        double value = decoder.decodeDouble(descriptor, index);
        // Ensures room at index count before the write; count then moves up by one.
        ArrayBuffers.prepareAppend(buffer);
        buffer.values[buffer.count++] = value;
    }

    @Override
    public final Object toBuilder(Object o) {
        double[] array = (double[]) o;
        DoubleArrayBuffer buffer = new DoubleArrayBuffer();
        buffer.values = array;
        // Setting count to the full array length makes decoded values append after the existing
        // ones.
        buffer.count = array.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    @Override
    public final Object emptyArray() {
        return new double[0];
    }

    @Override
    public final void writeContent(SerialContext encoder, Object o, int size) {
        double[] content = (double[]) o;
        // Only size values are written, so size must not exceed content.length, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < size; i++) {
            encoder.encodeDouble(descriptor, i, content[i]);
        }
    }

    public DoubleArrayCodec(KSerializer kSerializer) {
        super(kSerializer);
    }
}
