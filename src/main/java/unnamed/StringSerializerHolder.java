/*
 * Serializer for plain strings, shared through INSTANCE. Decoding reads one string from the
 * decoder, and encoding casts the value to String and writes it. The descriptor names the type
 * kotlin.String.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializerHolder implements KSerializer {
    public static final StringSerializerHolder INSTANCE = new StringSerializerHolder();
    public static final SerialDescriptor descriptor = kotlinx.serialization.internal.StringSerializer.INSTANCE.getDescriptor();

    public final Object deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        String str = (String) obj;
        // A null value fails here with a NullPointerException before anything is written.
        str.getClass();
        encoder.encodeString(str);
    }
}
