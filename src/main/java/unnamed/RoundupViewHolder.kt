package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds one item of a story roundup; [contentView] is the tappable item view. */
class RoundupViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)
