/*
 * A flat horizontal bar that fills a share of its width set by a 0–100 progress value, with the
 * colours taken from styled attributes.
 */
package flipboard.gui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.ProgressBarStyleable
import unnamed.ViewUtils2.inverseLerp

class FLProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * An unchanged value skips invalidate, so redundant updates cost no redraw.
     */
    var progress: Float = 0f // from 0 to 100
        set(value) {
            if (field == value) {
                return
            }
            field = value
            invalidate()
        }
    private val paint = Paint()
    private var fillColor: Int = Color.BLACK
    private var backgroundColor: Int = Color.LTGRAY

    init {
        attrs?.apply {
            // Index 0 is the fill colour and index 1 the track colour, used only when attrs is
            // given.
            context.obtainStyledAttributes(attrs, ProgressBarStyleable.progressBar).apply {
                fillColor = getColor(0, Color.BLACK)
                backgroundColor = getColor(1, Color.LTGRAY)
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // For example, progress 25 on a 200px wide bar fills 50px, and the track colour covers the
        // rest.
        val progressX = inverseLerp(progress, 0f, 100f) * width

        paint.color = fillColor
        canvas.drawRect(0f, 0f, progressX, h, paint)
        paint.color = backgroundColor
        canvas.drawRect(progressX, 0f, w, h, paint)
    }
}
