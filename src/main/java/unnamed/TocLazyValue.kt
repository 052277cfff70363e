/*
 * Lazily found views and colours of a TocViewController's tabbed layout; kind picks which one.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import flipboard.app.R

/**
 * Each invoke looks the value up again rather than caching it. Kinds 6 and 7 return colour ints
 * and the others return views, so callers cast by kind.
 */
class TocLazyValue(private val controller: TocViewController, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // rootView is read at call time, so the controller's layout must exist before invoke.
        val root = controller.rootView
        return when (kind) {
            0 -> root.findViewById<View>(R.id.toc_all_feeds_label)
            1 -> root.findViewById<View>(R.id.toc_all_feeds_panel)
            2 -> root.findViewById<View>(R.id.toc_custom_feeds_list)
            3 -> root.findViewById<View>(R.id.toc_custom_feeds_panel)
            4 -> root.findViewById<View>(R.id.toc_search_empty_panel)
            5 -> root.findViewById<View>(R.id.toc_search_close_button)
            // Colours resolve through the controller's activity. Any kind outside 0 to 8 returns
            // the filter container.
            6 -> ContextCompat.getColor(controller.activity, R.color.brand_red)
            7 -> ContextCompat.getColor(controller.activity, R.color.text_dim)
            8 -> root.findViewById<View>(R.id.toc_custom_feeds_label)
            else -> root.findViewById<View>(R.id.toc_filter_container)
        }
    }
}
