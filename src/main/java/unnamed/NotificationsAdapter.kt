/*
 * The rows of one notifications page: notification items, then a load-more row while more can be
 * loaded, or a single offline row. NotificationsViewHolder.bindState fills items and section.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.activities.FlipboardActivity
import flipboard.app.R

class NotificationsAdapter(val activity: FlipboardActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var callback: NotificationsLoadListener? = null
    var section: Section? = null
    val items: MutableList<NotificationRow> = ArrayList()

    /** Date of the newest notification the user has seen on this page; items after it show as unread. */
    var lastSeenDate: Long
        get() = AppPreferences.get().getLong(lastSeenKey(), 0L)
        set(value) {
            AppPreferences.get().edit().putLong(lastSeenKey(), value).apply()
        }

    private fun lastSeenKey() = "notifications_last_seen_" + (section?.toc?.remoteid ?: "")

    fun refreshItems() = notifyDataSetChanged()

    /**
     * After a row is opened, the [unread] rows above it (newer ones) are what this page's tab still
     * counts as unread; the read dots are redrawn.
     */
    fun updateCount(unread: Int) {
        val repository = NotificationRepository.instance
        NotificationTab.entries.firstOrNull { repository.sectionFor(it) == section }?.let {
            repository.unreadCounts[it] = unread
            repository.totalChanges.onNext(repository.total)
        }
        refreshItems()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == RowType.ITEM.ordinal) {
            NotificationItemHolder(activity, parent)
        } else {
            val text = TextView(parent.context)
            text.setPadding(48, 48, 48, 48)
            object : RecyclerView.ViewHolder(text) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        when (row.type) {
            RowType.ITEM -> {
                val item = row.notification ?: return
                val section = section ?: return
                (holder as NotificationViewHolder).bind(activity, item, section, lastSeenDate)
                holder.itemView.setOnClickListener(
                    MultiActionClickListener(DeferredAction3(holder, this, item, position), item, activity, holder, section)
                )
            }
            RowType.LOAD_MORE -> {
                (holder.itemView as TextView).setText(R.string.loading)
                callback?.onLoadMore()
            }
            else -> {
                (holder.itemView as TextView).setText(R.string.network_not_available)
                holder.itemView.setOnClickListener { callback?.onRetry() }
            }
        }
    }
}
