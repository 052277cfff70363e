/*
 * Enlarges its single child by 1.44 from the top-left corner and measures it at this view's size
 * divided by 1.44, so the scaled child fills the view.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import unnamed.ConfigDispatcher

class DfpMediaViewUpscaleWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val scaleFactor = 1.44f
    lateinit var child: View

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      val width = MeasureSpec.getSize(widthMeasureSpec)
      val height = MeasureSpec.getSize(heightMeasureSpec)
      // A 720 by 360 spec measures the child at 500 by 250, which the 1.44 scale draws at 720 by
      // 360; the parent's spec modes are kept.
      val atMostWidthSpec = MeasureSpec.makeMeasureSpec((width / scaleFactor).toInt(), MeasureSpec.getMode(widthMeasureSpec))
      val atMostHeightSpec = MeasureSpec.makeMeasureSpec((height / scaleFactor).toInt(), MeasureSpec.getMode(heightMeasureSpec))
      child.measure(atMostWidthSpec, atMostHeightSpec)
      setMeasuredDimension(width, height)
    }

    override fun onViewAdded(child: View) {
        // onViewAdded runs after the child is attached, so the first child sees a count of 1 and
        // any second child is rejected.
        if (childCount <= 1) {
            this.child = child
            (child as View).apply {
              pivotY = 0f
              scaleX = scaleFactor
              pivotX = 0f
              scaleY = scaleFactor
            }
        } else {
            ConfigDispatcher.throwIllegalState("This view can only have one child")
        }
    }
}
