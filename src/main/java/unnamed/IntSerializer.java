/*
 * Serializer for kotlin.Int values, shared through INSTANCE and a single static descriptor that
 * every getDescriptor call returns.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IntSerializer implements KSerializer {
    public static final PrimitiveDescriptor descriptor;
    public static final IntSerializer INSTANCE = new IntSerializer();


    public IntSerializer() {
    }

    static {
        descriptor = new PrimitiveDescriptor(
					"kotlin.Int",
					SentinelValue.SENTINEL_R);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.j();
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The value is cast to Number, so a non-number fails with ClassCastException and null
        // fails with NullPointerException before anything is encoded.
        encoder.encodeInt(((Number)obj).intValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
