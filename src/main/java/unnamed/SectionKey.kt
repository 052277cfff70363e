/*
 * Presenter of the view-history screen: an action bar (title, search, clear) over the list of viewed items. Back
 * leaves search mode first (the activity's back callback is enabled only while searching).
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.history.ViewHistoryActivity
import flipboard.history.ViewHistoryDatabase

/**
 * The view is built when the object is created; onCreate then wires the action bar to viewModel
 * and the activity, and onDestroy removes the entries observer that onCreate added.
 */
class SectionKey(val activity: ViewHistoryActivity, val section: Section, val viewModel: ViewHistoryState, val navFrom: String) :
    ViewHistoryScreen {
    fun interface Trigger {
        fun fire()
    }

    val actionBar = ViewHistoryActionBar(activity)
    val adapter = HistoryAdapter()
    /**
     * One column: the action bar at its own height, then the list, whose zero height and weight 1
     * stretch it over all the space left.
     */
    val view: View = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        addView(actionBar)
        addView(RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Enables the activity's back callback (DispatchFunction kind 29) while search mode is on. */
    var backCallbackUpdater: DispatchFunction? = null

    /** Fired by the back callback: leaves search mode. */
    val refreshTrigger = Trigger { actionBar.closeSearch() }

    /**
     * Read from viewModel on each access, not stored here.
     */
    override val database: ViewHistoryDatabase get() = viewModel.database

    fun onCreate(bundle: Bundle?) {
        actionBar.titleView.text = section.getTitle()
        actionBar.onClickBack = object : Action {
            override fun invoke(): Any? = activity.finish()
        }
        // Each change of search text becomes the new query and reloads the entries; the result
        // reaches the list through the entries observer below.
        actionBar.searchTextChangedCallback = object : ActionHandler3 {
            override fun invoke(text: Any?): Any? {
                viewModel.query = text.toString()
                viewModel.load()
                return Unit
            }
        }
        // Until backCallbackUpdater is set, a toggle has no effect beyond the action bar.
        actionBar.searchModeToggled = object : ActionHandler3 {
            override fun invoke(enabled: Any?): Any? = backCallbackUpdater?.invoke(enabled)
        }
        actionBar.clearButton.setOnClickListener(TaggedClickListener(this, 7))
        // Each new list replaces rows whole and redraws every row; the observer is tied to the
        // activity's lifecycle.
        viewModel.entries.observe(activity) { adapter.rows = it; adapter.notifyDataSetChanged() }
    }

    /** The list is read again each time the screen shows. */
    fun onVisibilityChanged(visible: Boolean, fromLifecycle: Boolean) {
        if (visible) viewModel.load()
    }

    fun onDestroy() {
        // Removes every observer the activity holds on entries, including the one added in
        // onCreate.
        viewModel.entries.removeObservers(activity)
    }

    override fun onHistoryCleared() {
        // Empties the list at once through the same observer, without a reload.
        viewModel.entries.value = emptyList()
    }

    class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<ViewHistoryRow> = emptyList()

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 16 dp in pixels, for example 32 px at density 2.0.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            // An anonymous holder is enough, as the row is a bare TextView with no other views to
            // keep.
            return object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Joins the title and the publisher (or domain if publisher is null) on two lines;
            // null parts are dropped, so a row without a title shows only its source, and one with
            // neither shows empty text.
            val row = rows[position]
            (holder.itemView as TextView).text = listOfNotNull(row.title, row.publisher ?: row.domain).joinToString("\n")
        }
    }
}
