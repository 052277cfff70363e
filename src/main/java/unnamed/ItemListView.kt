/*
 * A plain vertical list of primary/secondary rows (ListRowItem), drawn by MultiTypeAdapter's SIMPLE_LIST branch;
 * setItems shows a new list (MultiTypeDispatcher kind 28).
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemListView(context: Context) : RecyclerView(context) {
    val listAdapter = MultiTypeAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        listAdapter.items = emptyList<Any>()
        adapter = listAdapter
    }

    fun setItems(items: List<*>) {
        listAdapter.items = items
        listAdapter.refresh()
    }
}
