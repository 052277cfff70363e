/*
 * Serializer of Time: milliseconds is required, microseconds and seconds are optional and
 * derived from it when absent (Time's deserialization constructor).
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TimeSerializer implements GeneratedSerializer<Time> {
    public static final TimeSerializer INSTANCE = new TimeSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element order fixes the indexes used below: 0 is milliseconds, 1 microseconds, 2
        // seconds. The boolean marks an element optional, so only milliseconds must be in the
        // input.
        descriptor = new PluginGeneratedSerialDescriptor("unnamed.Time", INSTANCE, 3);
        descriptor.addElement("milliseconds", false);
        descriptor.addElement("microseconds", true);
        descriptor.addElement("seconds", true);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One long serializer per element, in descriptor order.
        return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public void serialize(Encoder encoder, Time value) {
        // All three fields are written every time, the optional ones included.
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeLongElement(descriptor, 0, value.milliseconds);
        out.encodeLongElement(descriptor, 1, value.microseconds);
        out.encodeLongElement(descriptor, 2, value.seconds);
        out.endStructure(descriptor);
    }

    @Override
    public Time deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        // A bit mask of decoded indexes: bit 0 is milliseconds, bit 1 microseconds, bit 2 seconds.
        // Input with only milliseconds and seconds gives 0b101 = 5.
        int seen = 0;
        // Slots never decoded stay 0. The mask, not the value, tells whether a field was present.
        long[] values = new long[3];
        // Elements may arrive in any order, and the loop reads until DECODE_DONE.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            values[index] = in.decodeLongElement(descriptor, index);
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        // Time's constructor gets the mask, so it can derive the absent fields from milliseconds.
        return new Time(seen, values[0], values[1], values[2]);
    }
}
