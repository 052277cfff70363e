package unnamed

import android.view.MotionEvent
import android.view.View

/** Starts dragging a favorites row as soon as its reorder handle is pressed. */
class DragHandleTouchListener(val sheet: FavoritesReorderSheet, val holder: FavoriteViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return false
        sheet.touchHelper.startDrag(holder)
        return true
    }
}
