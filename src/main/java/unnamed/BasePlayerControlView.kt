package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A player's control bar; its children come from the layout named by controller_layout_id in
 * playbackAttrs, inflated into it on construction. show makes it visible and refreshes it;
 * every refresh restarts the auto-hide timer, which hides the bar after showTimeoutMs (never
 * when that is 0 or less).
 */
open class BasePlayerControlView(context: Context, attrs: AttributeSet?, playbackAttrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    var showTimeoutMs: Int = 3000
    private val hideAction = Runnable { hide() }

    init {
        val a = context.obtainStyledAttributes(playbackAttrs, intArrayOf(flipboard.app.R.attr.controller_layout_id))
        val layoutId = a.getResourceId(0, 0)
        a.recycle()
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    fun show() {
        visibility = View.VISIBLE
        updateViews()
    }

    open fun hide() {
        removeCallbacks(hideAction)
        visibility = View.GONE
    }

    open fun updateViews() {
        removeCallbacks(hideAction)
        if (showTimeoutMs > 0 && visibility == View.VISIBLE) postDelayed(hideAction, showTimeoutMs.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideAction)
    }
}
