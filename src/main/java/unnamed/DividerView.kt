/*
 * Draws the hairlines between the item areas of a section page: a vertical line on the left of each
 * area that does not start at the left edge, and a horizontal one on top of each area below the
 * first row. With fullBleed the first item gets no lines, as its picture runs to the edges.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import flipboard.model.FeedItem
import flipboard.model.SectionPageTemplate

class DividerView(context: Context) : View(context) {
    var paint = Paint()
    var template: SectionPageTemplate? = null
    var items: List<FeedItem> = emptyList()
    var itemViews: List<FeedItemView> = emptyList()
    var fullBleed = false
    private var portrait = true

    fun setSubViewsOrientation(portrait: Boolean) {
        this.portrait = portrait
    }

    override fun onDraw(canvas: Canvas) {
        val areas = template?.getAreas(portrait) ?: return
        for (i in itemViews.indices) {
            if (i >= areas.size || i >= items.size || fullBleed && i == 0) continue
            val area = areas[i]
            val v = itemViews[i].view
            if (v.visibility != VISIBLE) continue
            if (area.getX(portrait) > 0f) {
                canvas.drawLine(v.left.toFloat(), v.top.toFloat(), v.left.toFloat(), v.bottom.toFloat(), paint)
            }
            if (area.getY(portrait) > 0f) {
                canvas.drawLine(v.left.toFloat(), v.top.toFloat(), v.right.toFloat(), v.top.toFloat(), paint)
            }
        }
    }
}
