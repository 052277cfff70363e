/*
 * kotlinx serializer that writes a ColorUtils wrapper as one inline long under the primitive
 * descriptor named kotlin.ULong, and reads it back the same way. The descriptor and INSTANCE are
 * shared statics. Both directions go through encodeInline/decodeInline, so the format sees an
 * inline value instead of a structure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ULongSerializer implements KSerializer {
    public static final NamedDescriptor descriptor = FlowUtils.primitiveDescriptor("kotlin.ULong", LongKind.INSTANCE);
    public static final ULongSerializer INSTANCE = new ULongSerializer();

    @Override
    public final Object deserialize(Decoder decoder) {
        return new ColorUtils(decoder.decodeInline(descriptor).decodeLong());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        long j = ((ColorUtils) obj).value;
        encoder.encodeInline(descriptor).encodeLong(j);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
