/*
 * Draws a notched outline along the view's top edge. Two thick horizontal strokes leave a gap, and
 * thinner vertical and diagonal strokes fill it. All strokes share one paint, whose color follows
 * the theme or turns white when inverted is set.
 */
package flipboard.gui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import flipboard.app.R

import unnamed.ThemeColors

class CommentBoxDecorationView : View {
    private val innerStrokeWidth = 2f
    private val outerStrokeWidth = 5f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
        paint.strokeJoin = Paint.Join.MITER
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        val startY = paddingTop.toFloat()
        val endY = (height - paddingBottom).toFloat()
        val startX = paddingLeft.toFloat()
        val endX = (width - paddingRight).toFloat()

        val height2 = height.toFloat()
        // The notch starts at an eighth of the full width, and its diagonal spans the full view
        // height horizontally. For a 400 by 40 view with no padding, endIntercept is 50 and
        // startIntercept is 90, so the top strokes run from 0 to 50 and from 90 to 400, and the
        // diagonal climbs from (50,40) to (90,0).
        val endIntercept = (width * 0.125).toFloat()
        val startIntercept = endIntercept + height2

        paint.strokeWidth = outerStrokeWidth
        // Horizontal stroke on the left.
        canvas.drawLine(startX, startY, endIntercept, startY, paint)
        // Horizontal stroke on the right.
        canvas.drawLine(startIntercept, startY, endX, startY, paint)

        // A vertical stroke and a diagonal stroke forming the notch.
        paint.strokeWidth = innerStrokeWidth
        // The path object is reused across draws, so it must be reset before new segments are
        // added.
        path.reset()
        path.moveTo(endIntercept, startY)
        path.lineTo(endIntercept, endY)
        path.moveTo(endIntercept, endY)
        path.lineTo(startIntercept, startY)
        canvas.drawPath(path, paint)
    }

    var inverted: Boolean
        get() = false
        set(value) {
            paint.color = if (value) {
                context.getColor(R.color.white)
            } else {
                ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
            }

            // Only the paint changes here, so invalidate is needed to redraw with the new color.
            invalidate()
        }
}
