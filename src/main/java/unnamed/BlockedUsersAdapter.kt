/*
 * Builds the blocked-users list entirely in code: setUsers fills dataSource.items from two
 * optional results and redraws, onCreateViewHolder makes each row a name beside a button, and
 * onBindViewHolder labels the button from the item's isSelected flag. A tap flips that flag on the
 * Item itself, so the choice is kept in dataSource.items rather than in the views and is not lost
 * when rows are reused. After each setUsers, the empty state is told whether any row exists.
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
import flipboard.model.FeedSectionLink
import flipboard.model.UserListResult

/**
 * Rows of blocked users, each with a button that toggles whether the user stays blocked. A user
 * left unselected is unblocked when the screen closes.
 */
class BlockedUsersAdapter(val activity: FlipboardActivity, private val emptyState: EmptyStateHolder) :
    RecyclerView.Adapter<BlockedUsersAdapter.Holder>() {

    /** One blocked user; selected while the user is to stay blocked. */
    class Item(val user: FeedSectionLink) {
        /**
         * Starts true, so every user stays blocked until tapped, and the button first shows the
         * unblock label.
         */
        var isSelected = true
    }

    class Source {
        val items = ArrayList<Item>()
    }

    class Holder(row: LinearLayout, val name: TextView, val button: Button) : RecyclerView.ViewHolder(row)

    val dataSource = Source()

    /** Replaces the rows with both lists; a user without a service gets the service of its list. */
    fun setUsers(first: UserListResult?, firstService: String, second: UserListResult?, secondService: String) {
        dataSource.items.clear()
        /**
         * A null result or a null items list adds no rows, so two null results leave the list
         * empty and show the empty state.
         */
        for ((result, service) in listOf(first to firstService, second to secondService)) {
            result?.items?.forEach { user ->
                if (user.service == null) {
                    // Writes to the user object taken from the result itself, so the filled-in
                    // service is visible through that result too.
                    user.service = service
                }
                dataSource.items.add(Item(user))
            }
        }
        notifyDataSetChanged()
        emptyState.update(dataSource.items.isEmpty())
    }

    override fun getItemCount(): Int = dataSource.items.size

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
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val button = Button(context)
        row.addView(button)
        return Holder(row, name, button)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataSource.items[position]
        // A null title falls back to the username.
        holder.name.text = item.user.title ?: item.user.username
        holder.button.setText(if (item.isSelected) R.string.block_list_unblock_button else R.string.block_user_confirm_button)
        holder.button.setOnClickListener {
            item.isSelected = !item.isSelected
            // The position is read at tap time, not captured at bind time, because the row may
            // have moved since it was bound.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
