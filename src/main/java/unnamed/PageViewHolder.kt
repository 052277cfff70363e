package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that is a section's header page; its visible percent is reported to the page's listener. */
open class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
