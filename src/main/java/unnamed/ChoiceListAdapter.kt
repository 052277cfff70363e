/*
 * The choices of a CustomAlertDialogView: one checkable row per topic; a tap adds the topic to or
 * removes it from selectedChoices, and the dialog's positive button follows the selection.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import flipboard.model.TopicInfo

class ChoiceListAdapter(val dialogView: CustomAlertDialogView) : RecyclerView.Adapter<ChoiceListAdapter.ChoiceHolder>() {
    /**
     * Items are matched by remoteid and redrawn only when the title differs, so a topic whose
     * other fields change keeps its old row.
     */
    @JvmField
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<TopicInfo>() {
        override fun areItemsTheSame(oldItem: TopicInfo, newItem: TopicInfo) = oldItem.remoteid == newItem.remoteid

        override fun areContentsTheSame(oldItem: TopicInfo, newItem: TopicInfo) = oldItem.title == newItem.title
    })

    /**
     * Keeps the tap order; it is cleared on each new list, so a selection never carries over to
     * another list's topics.
     */
    @JvmField
    val selectedChoices: MutableSet<TopicInfo> = LinkedHashSet()

    class ChoiceHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun setItems(items: List<*>) {
        selectedChoices.clear()
        // Entries that are not TopicInfo are dropped.
        differ.submitList(items.filterIsInstance<TopicInfo>())
    }

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChoiceHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val topic = differ.currentList[position]
        // The old listener is removed first; otherwise a recycled holder would fire it while
        // isChecked is set below and change another position's topic.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = topic.title
        holder.checkBox.isChecked = topic in selectedChoices
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedChoices.add(topic) else selectedChoices.remove(topic)
            // Gets the whole current set after every toggle.
            dialogView.updatePositiveButton(selectedChoices)
        }
    }
}
