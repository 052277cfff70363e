/*
 * Modifier node that sizes its content and draws a Painter. The painter draws through the app's
 * own draw scope, which the platform scope does not hand on, so the node draws its content only.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

internal class PainterNode : Modifier.Node(), LayoutModifierNode, DrawModifierNode {
    lateinit var painter: Painter
    var sizeToIntrinsics = false
    lateinit var alignment: Alignment
    lateinit var contentScale: ContentScale
    var alpha = 1.0f
    var colorFilter: ColorFilter? = null

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.placeRelative(0, 0) }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
    }
}
