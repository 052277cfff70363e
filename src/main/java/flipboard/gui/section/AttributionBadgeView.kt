/*
 * Shows an attribution icon over a filled, white-bordered circle, or a remotely loaded badge image
 * with no circle. showBorder switches between the two modes, and each setter sets it before
 * requesting a redraw.
 */
package flipboard.gui.section

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import flipboard.app.R

import kotlin.math.min

import unnamed.AttributionType
import unnamed.ImageLoader

class AttributionBadgeView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    val borderPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimensionPixelSize(R.dimen.facepile_border_thickness).toFloat()
        isAntiAlias = true
    }

    private var showBorder = true

    override fun onDraw(canvas: Canvas) {
        if (showBorder) {
            val x = width / 2f
            val y = height / 2f
            // The stroke is centered on the circle's edge, so its width is subtracted to keep it
            // inside the view. A 48 by 40 view with a 4-pixel border gets radius 18, and the
            // stroke's outer edge then reaches exactly the 20-pixel half-height.
            val radius = (min(width, height) - borderPaint.strokeWidth) / 2f

            // Fill the badge background.
            canvas.drawCircle(x, y, radius, fillPaint)

            // Draw the border.
            canvas.drawCircle(x, y, radius, borderPaint)
        }
        // The image is drawn after the circles, so the icon sits on top of the fill.
        super.onDraw(canvas)
    }

    fun setAttribution(attribution: AttributionType) {
        showBorder = true
        setImageResource(attribution.iconResId)
        fillPaint.color = context.getColor(attribution.colorResId)
        invalidate()
    }

    fun setBadgeUrl(url: String?) {
        showBorder = false
        ImageLoader.with(context).run {
            fallbackUrl = url
            setResize(borderPaint.strokeWidth.toInt(), borderPaint.color)
            loadInto(this@AttributionBadgeView)
        }
        invalidate()
    }
}
