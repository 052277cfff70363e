/*
 * Compose modifier element that creates and updates a PainterNode with a painter, alignment,
 * content scale, alpha and color filter. sizeToIntrinsics is always true. Equality and hashing
 * cover the same fields, and for equal elements Compose skips update.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

internal class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?
) : ModifierNodeElement<PainterNode>() {
    override fun create(): PainterNode {
        val node = PainterNode()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: PainterNode) {
        // Measurement is redone only if the node did not size to intrinsics before or the
        // painter's intrinsic size changed. Drawing is always invalidated, because alpha, filter
        // or painter may differ.
        val shouldInvalidateMeasure = !node.sizeToIntrinsics ||
                painter.intrinsicSize() != node.painter.intrinsicSize()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (shouldInvalidateMeasure) {
            node.invalidateMeasurement()
        }
        node.invalidateDraw()
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // Hashes the fixed true value so the hash matches the constant sizeToIntrinsics that
        // toString reports.
        result = (31 * result + true.hashCode())
        result = (31 * result + alignment.hashCode())
        result = (31 * result + contentScale.hashCode())
        result = (31 * result + alpha.hashCode())
        result = (31 * result + (colorFilter?.hashCode() ?: 0))
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PainterElement) return false

        return painter == other.painter &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.compareTo(other.alpha) == 0 &&
                colorFilter == other.colorFilter
    }

    override fun toString(): String =
        "PainterElement(" +
                "painter=$painter, " +
                "sizeToIntrinsics=true, " +
                "alignment=$alignment, " +
                "contentScale=$contentScale, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter)"
}
