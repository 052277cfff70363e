/*
 * Spacing for a table-of-contents grid: the first row is pushed down by firstRowTop (room for the
 * filter bar) and every tile gets spacing around it.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TocGridDecoration(private val columnCount: Int, private val firstRowTop: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position in 0 until columnCount) {
            outRect.top += firstRowTop
        }
        outRect.left += spacing / 2
        outRect.right += spacing / 2
        outRect.bottom += spacing
    }
}
