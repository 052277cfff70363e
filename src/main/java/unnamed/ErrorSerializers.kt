/*
 * Serializers of the fields of a server's error reply (ProviderFactory3 kinds 17-21): the exception, body, code, status
 * and detail may come as a string, a number or an object, and each is read as its text (an object as its JSON).
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

open class ErrorFieldSerializer(name: String) : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)

    override fun deserialize(decoder: Decoder): String {
        if (decoder !is JsonDecoder) return decoder.decodeString()
        val element = decoder.decodeJsonElement()
        return if (element is JsonPrimitive) element.content else element.toString()
    }
}

object ExceptionSerializer : ErrorFieldSerializer("unnamed.ErrorException")
object ErrorBodySerializer : ErrorFieldSerializer("unnamed.ErrorBody")
object ErrorCodeSerializer : ErrorFieldSerializer("unnamed.ErrorCode")
object ErrorStatusSerializer : ErrorFieldSerializer("unnamed.ErrorStatus")
object ErrorDetailSerializer : ErrorFieldSerializer("unnamed.ErrorDetail")
