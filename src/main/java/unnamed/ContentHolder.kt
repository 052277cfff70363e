/*
 * The storyboards tab of the profile page: a list whose rows open the tapped storyboard through
 * the item handler.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.model.FeedSectionLink

class ContentHolder(context: Context, val itemHandler: ContentItemHandler) {
    @JvmField val recyclerView: View = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val view: View get() = recyclerView

    /** Lists the reader's storyboards (v1/listStoryboards), one title a row. */
    fun show(storyboards: List<FeedSectionLink>) {
        (recyclerView as RecyclerView).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = storyboards.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val storyboard = storyboards[position]
                (holder.itemView as TextView).text = storyboard.title
                holder.itemView.setOnClickListener { itemHandler.invoke(storyboard.remoteid) }
            }
        }
    }
}

/** Opens a tapped storyboard (kind 0) of the profile's storyboards tab by its remote id. */
class ContentItemHandler(val context: Context, val kind: Byte) : ActionHandler3 {
    override fun invoke(remoteId: Any?): Any? {
        (remoteId as? String)?.let { SectionNavigator.startSection(SectionNavigator.forRemoteId(it), context, "profile", null, null, null, null, 0) }
        return kotlin.Unit
    }
}
