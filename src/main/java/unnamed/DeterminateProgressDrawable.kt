/*
 * Progress ring for a determinate ProgressBar: a stroked circle with a filled pie whose sweep follows
 * the drawable level (0..10000), never less than randomFactor of a turn so a fresh load still shows.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class DeterminateProgressDrawable : Drawable() {
    var strokePaint = Paint()
    var fillPaint = Paint()
    var rect = RectF()
    var randomFactor = 0f

    override fun draw(canvas: Canvas) {
        val inset = strokePaint.strokeWidth
        rect.set(bounds)
        rect.inset(inset, inset)
        canvas.drawOval(rect, strokePaint)
        val fraction = maxOf(level / 10000f, randomFactor)
        canvas.drawArc(rect, -90f, fraction * 360f, true, fillPaint)
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
