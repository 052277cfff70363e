/*
 * Draws a round badge: a filled brand red circle with a white outline, centered in the view and
 * sized to its smaller side.
 */
package flipboard.gui.section

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import flipboard.app.R
import kotlin.math.min

class NotificationBadgeView(
        context: Context,
        attrs: AttributeSet
) : View(context, attrs) {
    private val fillPaint = Paint().apply {
        color = context.getColor(R.color.brand_red)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val strokePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelSize(R.dimen.facepile_border_thickness).toFloat()
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2.0F
        val centerY = height / 2.0F
        // Subtracting the stroke width keeps the outline, which straddles the radius, inside the
        // bounds. For example, a 20 by 24 view with a 2 px stroke gets radius 9.
        val radius = (min(width, height) - strokePaint.strokeWidth) / 2.0F
        canvas.drawCircle(centerX, centerY, radius, fillPaint)
        canvas.drawCircle(centerX, centerY, radius, strokePaint)
        super.onDraw(canvas)
    }
}
