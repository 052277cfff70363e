/*
 * kotlinx.serialization form of an image's focus point: an object with the PointF's x and y.
 */
package unnamed

import android.graphics.PointF
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PointFSerializer : KSerializer<PointF> {
    /**
     * A private mirror of PointF's two floats; the zero defaults let a missing x or y decode as 0.
     */
    @Serializable
    private class Point(val x: Float = 0f, val y: Float = 0f)

    override val descriptor: SerialDescriptor = Point.serializer().descriptor

    override fun serialize(encoder: Encoder, value: PointF) = encoder.encodeSerializableValue(Point.serializer(), Point(value.x, value.y))

    /**
     * Each decode builds a new PointF from the mirror, so {"x":1.5} gives PointF(1.5, 0).
     */
    override fun deserialize(decoder: Decoder): PointF = decoder.decodeSerializableValue(Point.serializer()).let { PointF(it.x, it.y) }
}
