/*
 * Loads the current account's muted authors and muted source domains once, when the adapter is
 * built, into two lists that share one position range: authors first, then domains. Each row is a
 * horizontal layout built in code, with a name and a toggle button. Tapping the button flips the
 * entry's selection and rebinds that row. The empty state is set only from the counts found at
 * load time.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.app.R

/**
 * Rows of the user's muted authors (items) and muted source domains (authors), read from the
 * current user state. Each row's button toggles whether the entry stays muted; entries left
 * unselected are unmuted when MuteActivity finishes.
 */
class MuteAdapter(val activity: FlipboardActivity, private val emptyState: EmptyStateHolder) :
    RecyclerView.Adapter<MuteAdapter.Holder>() {

    /** One muted entry, named by [userId]; selected while it is to stay muted. */
    class Entry(val userId: String, val name: String) {
        /**
         * Every loaded entry starts selected, so nothing changes until its button is tapped.
         */
        var isSelected = true
    }

    class Holder(row: LinearLayout, val name: TextView, val button: Button) : RecyclerView.ViewHolder(row)

    val items = ArrayList<Entry>()
    val authors = ArrayList<Entry>()

    init {
        /**
         * If no user state is loaded, both lists stay empty and the empty state is shown.
         */
        val data = AppSessionManager.instance.getCurrentAccount().userState?.state?.data
        /**
         * Authors without an authorID are skipped. The display name falls back to the username,
         * then to the id.
         */
        data?.getMutedAuthors()?.forEach { author ->
            author.authorID?.let { items.add(Entry(it, author.authorDisplayName ?: author.authorUsername ?: it)) }
        }
        /**
         * A domain serves as both its own id and its name.
         */
        data?.mutedSourceDomains?.forEach { authors.add(Entry(it, it)) }
        /**
         * Toggling rows later never calls this again, so the empty state reflects only what was
         * loaded.
         */
        emptyState.update(itemCount == 0)
    }

    /**
     * With 3 authors and 2 domains, position 4 maps to authors[4 - 3], which is the second domain.
     */
    private fun entry(position: Int): Entry = if (position < items.size) items[position] else authors[position - items.size]

    override fun getItemCount(): Int = items.size + authors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.item_space)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(context)
        name.setTextColor(ThemeColors.resolveColorAttr(R.attr.textPrimary, context))
        // A width of 0 with weight 1 lets the name fill whatever space the button leaves.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val button = Button(context)
        row.addView(button)
        return Holder(row, name, button)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = entry(position)
        holder.name.text = entry.name
        holder.button.setText(if (entry.isSelected) R.string.unmute else R.string.hide_confirm_button)
        holder.button.setOnClickListener {
            entry.isSelected = !entry.isSelected
            // The position is read at click time so the row rebinds where it sits now. The
            // listener keeps the bound entry.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
