/*
 * Serializes a JSON element tree: reading asks the JSON decoder for a whole element, and writing
 * dispatches on the element's kind to the serializer for primitives, objects or arrays.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonElementSerializer implements KSerializer {
   /**
    * A single shared descriptor named for the JSON element type, with no child descriptors given
    * here.
    */
   public static final BuiltDescriptor descriptor = MetricsLogger.buildDescriptor("kotlinx.serialization.json.JsonElement", DescriptorKind.ELEMENT, new SerialDescriptor[0], new IndexedLambda((byte)20));
   public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();

   @Override
   public final Object deserialize(Decoder decoder) {
      return TableInfoReader.asJsonDecoder(decoder).decodeJsonElement();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SerializerHolder2 element = (SerializerHolder2)value;
      TableInfoReader.asJsonEncoder(encoder);
      // Each kind goes to its own serializer; a subtype other than these three reaches
      // Errors.unreachable.
      if (element instanceof PrimitiveElement) {
         encoder.encodeSerializableValue(ExceptionSerializer.INSTANCE, element);
      } else if (element instanceof ObjectElement) {
         encoder.encodeSerializableValue(ObjectElementSerializer.INSTANCE, element);
      } else if (element instanceof ArrayElement) {
         encoder.encodeSerializableValue(ArrayElementSerializer.INSTANCE, element);
      } else {
         Errors.unreachable();
      }
   }
}
