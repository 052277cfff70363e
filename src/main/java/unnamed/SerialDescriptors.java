/*
 * Tells whether a descriptor is one of the four unsigned-number inline serializers.
 */
package unnamed;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class SerialDescriptors {
  public static final Set<SerialDescriptor> INLINE_TYPES = ArrayUtils.toSet(new SerialDescriptor[]{UIntSerializer.descriptor, ULongSerializer.descriptor, UByteSerializer.descriptor, UShortSerializer.descriptor});

  public static final boolean isInlineType(SerialDescriptor serialDescriptor) {
    // Both tests must pass: an inline descriptor that is not in INLINE_TYPES, such as one for a
    // user value class, gives false.
    return serialDescriptor.isInline() && INLINE_TYPES.contains(serialDescriptor);
  }
}
