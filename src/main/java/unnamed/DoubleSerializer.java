/*
 * Singleton serializer for kotlin.Double. serialize accepts any Number and encodes its double
 * value, and deserialize delegates to the decoder's s method. One shared descriptor named
 * kotlin.Double is built at class initialization.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        DoubleSerializer serializer = new DoubleSerializer();
        INSTANCE = serializer;
        descriptor = new PrimitiveDescriptor("kotlin.Double", SentinelValue.SENTINEL_P);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // An Integer 3, for example, is written as 3.0.
        double doubleValue = ((Number) value).doubleValue();
        encoder.encodeDouble(doubleValue);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.s();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
