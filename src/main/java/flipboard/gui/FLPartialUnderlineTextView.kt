/*
 * Draws a filled bar under a chosen character range of its text, offset below the baseline. The
 * bar's colour and thickness come from styled attributes and are stored in the paint itself.
 * onMeasure adds the thickness to the height so a bar under the last line is not clipped.
 */
package flipboard.gui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.util.AttributeSet
import flipboard.app.R
import unnamed.TextDisplay
import kotlin.math.roundToInt as toRoundedInt

class FLPartialUnderlineTextView(context: Context, attrs: AttributeSet?) : TextDisplay(context, attrs, 0) {

    /**
     * Character indices of the underlined range. Both must be set, and the range must lie in the
     * text, or nothing is drawn.
     */
    var underlineLowerBound: Int? = null
    var underlineUpperBound: Int? = null
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * The bar starts 4dp below the baseline; at density 2 that is 8px.
     */
    private val lineOffset: Float = context.resources.displayMetrics.density * 4

    /**
     * Backed by the paint's stroke width. An unchanged value returns early; otherwise the current
     * extra line spacing is applied again with a multiplier of 1.
     */
    private var lineThickness: Float
        get() = linePaint.strokeWidth
        set(values) {
            if (linePaint.strokeWidth == values) {
                return
            }
            linePaint.strokeWidth = values
            setLineSpacing(lineSpacingExtra, 1f)
        }

    private var lineColor: Int
        get() = linePaint.color
        set(color) {
            if (linePaint.color != color) {
                linePaint.color = color
                invalidate()
            }
        }

    init {
        val dp: Float = context.resources.displayMetrics.density
        val defaultLineHeight: Float = dp * 4
        val defaultLineColor: Int = context.getColor(R.color.cover_underline_brand)
        // Attribute index 0 is the colour and index 1 the thickness, which defaults to 4dp, or 8px
        // at density 2.
        val a = context.obtainStyledAttributes(attrs, R.styleable.FLPartialUnderlineTextView, 0, 0)
        lineColor = a.getColor(0, defaultLineColor)
        lineThickness = a.getDimension(1, defaultLineHeight)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val text: CharSequence? = text
        val lowerBound: Int? = underlineLowerBound
        val upperBound: Int? = underlineUpperBound
        if (text == null || text.isEmpty() || lowerBound == null || upperBound == null) {
            super.onDraw(canvas)
            return
        }
        // upperBound must be a valid index, so for "abc" it can be at most 2.
        if (lowerBound < 0 || upperBound > text.length - 1) {
            super.onDraw(canvas)
            return
        }

        val l: Layout = layout
        val lower: Int = lowerBound
        val upper: Int = upperBound
        val bounds = Rect()

        for (i in 0 until lineCount) {
            // A bar is drawn only on a line that holds both bounds, so a range that wraps across
            // lines draws nothing.
            if (l.getLineStart(i) <= lower && l.getLineEnd(i) >= upper) {
                val left: Float = l.getPrimaryHorizontal(lower)
                val right: Float = l.getPrimaryHorizontal(upper)

                // getLineBounds returns the baseline of the line
                val top: Float = getLineBounds(i, bounds) + lineOffset
                val bottom: Float = top + lineThickness
                // The bar is drawn before super.onDraw, so the text paints over it.
                canvas.drawRect(left, top, right, bottom, linePaint)
            }
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured height of 40 with a thickness of 8px becomes 48.
        val correctedHeight = measuredHeight + lineThickness.toRoundedInt()
        setMeasuredDimension(measuredWidth, correctedHeight)
    }
}
