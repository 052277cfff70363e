/*
 * Draws a solid triangle with a set base length and height, and sizes the view to exactly those
 * plus padding. The constructors read color, sizes, direction and alignment from the styleable.
 * updatePath turns these into a Path for a triangle that points up or right. Triangles that point
 * down or left reuse that shape, and onDraw rotates them 180 degrees around the view center. The
 * path depends on layout direction, so onDraw rebuilds it when a relative direction or alignment
 * is in use and the direction has changed since the last build.
 */
package flipboard.gui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.Alignment
import unnamed.AttributionStyleable
import unnamed.PointDirection

class TriangleView : View {
    private var baseLength = 0
    private var height = 0
    /**
     * Setting a different value rebuilds the path at once; setting the same value does nothing.
     */
    var pointDirection: PointDirection = PointDirection.UP
        set(value) {
            if (field != value) {
                field = value
                updatePath()
            }
        }
    var alignment: Alignment = Alignment.CENTER
        private set
    private val paint = Paint().apply { style = Paint.Style.FILL }
    private val path = Path()
    private var rotated = true
    /**
     * Layout direction recorded by the last updatePath; onDraw compares it with the current
     * direction to detect an RTL change.
     */
    private var lastLayoutDirection = -1

    constructor(context: Context) : super(context) {
        updatePath()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, AttributionStyleable.TriangleView)
        paint.color = typedArray.getColor(0, paint.color)
        baseLength = typedArray.getDimensionPixelSize(3, baseLength)
        height = typedArray.getDimensionPixelSize(4, height)
        // getOrNull(-1) yields null when the attribute is absent, so the default stays. This
        // assignment goes through the setter and may build the path before the final updatePath
        // picks up alignment.
        pointDirection = PointDirection.entries.getOrNull(typedArray.getInt(2, -1)) ?: pointDirection
        alignment = Alignment.entries.getOrNull(typedArray.getInt(1, -1)) ?: alignment
        typedArray.recycle()
        updatePath()
    }

    fun updatePath() {
        lastLayoutDirection = layoutDirection
        val isRtl = lastLayoutDirection == LAYOUT_DIRECTION_RTL
        val pointDirection = pointDirection.toAbsoluteDirection(isRtl)
        val alignment = alignment.toAbsoluteAlignment(isRtl)
        val baseLength = baseLength.toFloat()
        val height = height.toFloat()
        path.reset()
        var offsetX = 0f
        var offsetY = 0f
        // Down and left reuse the up and right shapes with the apex placement swapped, so the
        // 180-degree rotation in onDraw lands the apex on the requested side. Example: base 20
        // pointing down and aligned left puts the apex at x 20, and rotating about x 10 maps it to
        // x 0.
        rotated = pointDirection == PointDirection.DOWN || pointDirection == PointDirection.LEFT
        if (pointDirection == PointDirection.UP || pointDirection == PointDirection.DOWN) {
            path.moveTo(0f, height)
            path.lineTo(baseLength, height)
            offsetX = when (alignment) {
                Alignment.LEFT -> if (rotated) baseLength else 0f
                Alignment.RIGHT -> if (rotated) 0f else baseLength
                else -> baseLength / 2
            }
            path.lineTo(offsetX, 0f)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(0f, baseLength)
            offsetY = when(alignment) {
                Alignment.TOP -> if (rotated) baseLength else 0f
                Alignment.BOTTOM -> if (rotated) 0f else baseLength
                else -> baseLength / 2
            }
            path.lineTo(height, offsetY)
        }
        path.close()
        // A rotated shape starts inset by right and bottom padding; after the rotation it ends up
        // inset by left and top padding.
        path.offset(if (rotated) paddingRight.toFloat() else paddingLeft.toFloat(), if (rotated) paddingBottom.toFloat() else paddingTop.toFloat())
    }

    public override fun onDraw(canvas: Canvas) {
        if ((pointDirection.isRelative || alignment.isRelative) && lastLayoutDirection != layoutDirection) {
            updatePath()
        }
        val canvasWidth = measuredWidth
        val canvasHeight = measuredHeight
        if (rotated) {
            canvas.save()
            canvas.rotate(180f, canvasWidth / 2f, canvasHeight / 2f)
        }
        canvas.drawPath(path, paint)
        if (rotated) {
            canvas.restore()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        when (pointDirection) {
            // Measure specs are ignored. Example: base 20, height 10 and padding 2 on each side
            // give 24 by 14 for up or down, and 14 by 24 for left or right.
            PointDirection.UP, PointDirection.DOWN -> setMeasuredDimension(baseLength + horizontalPadding, height + verticalPadding)
            else -> setMeasuredDimension(height + horizontalPadding, baseLength + verticalPadding)
        }
    }
}
