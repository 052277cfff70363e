/*
 * Shows a bottom sheet for reordering favourite sections. Construction inflates the view, attaches
 * the adapter, subscribes to the section and update streams on the main scheduler, and attaches
 * drag-and-drop. `show` creates the dialog and logs entry; `bindSections` rebuilds the rows and
 * the count text. `dialog` is lateinit and is set only in `show`, so reading it earlier throws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.LinkedHashSet

class FavoritesReorderSheet(@JvmField val activity: FlipboardActivity, val eventMethod: UsageEvent.MethodEventData, val sourceModel: Action?) {

    val contentView: View = LayoutInflater.from(activity).inflate(R.layout.favorites_reorder_view, null)
    val countView: TextView = contentView.findViewById<View>(R.id.favorites_reorder_count) as TextView
    /**
     * Row order is the home section, the user sections, then an optional header followed by
     * dynamic sections. The adapter receives this sheet.
     */
    val items: ArrayList<Any> = arrayListOf()
    val adapter: MultiTypeAdapter
    /**
     * LinkedHashSet keeps insertion order and ignores duplicate additions.
     */
    val selected = LinkedHashSet<Any>()
    val hasSource = sourceModel != null
    val touchHelper: ItemTouchHelper
    var changed = false

    /** Logged out, the favorites can't be changed on the server: the sheet only shows them. */
    val isReadOnly get() = AppSessionManager.instance.isLoggedOut()

    /** Whether the sheet saved a new order; read when it closes. */
    val saved: Boolean get() = changed

    /** The home feed, whose favorites the sheet edits. */
    val sectionId: String? get() = AppSessionManager.instance.currentUser().coverStorySection?.toc?.remoteid
    lateinit var dialog: BottomSheetDialog

    init {
        val recyclerView = contentView.findViewById<View>(R.id.favorites_reorder_recycler_view) as RecyclerView
        adapter = MultiTypeAdapter(this, 0)
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        // Load data
        ObservableFactory.instance.sections.bindTo(contentView)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ReorderLoader(this))
                .subscribe(EmptyObserver(0))

        // Listen to updates
        ObservableFactory.updates()
                .bindTo(contentView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReorderSubscriber(this))

        // Set up drag and drop
        val callback = ItemDragCallback(adapter, layoutManager, false)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    fun show() {
        BottomSheetDialog(activity).also { bottomSheetDialog ->
            bottomSheetDialog.setContentView(contentView)
            // The dismiss listener receives this sheet.
            bottomSheetDialog.setOnDismissListener(DismissActionListener(this, 1))
            dialog = bottomSheetDialog
            bottomSheetDialog.show()
        }

        // Log usage
        UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general).apply {
            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dynamic_home_feed_sheet)
        }.submit()
    }

    fun bindSections(userSections: List<Section>, dynamicSections: List<Section>) {
        items.clear()
        // The home section always comes first, flagged true like the user sections. The `!!`
        // throws if the current user has no home section.
        items.add(ReorderItem(AppSessionManager.instance.currentUser().coverStorySection!!, true))
        items.addAll(userSections.map { section ->
            ReorderItem(section, true)
        })
        // The header and dynamic rows are added only when there is at least one dynamic section.
        if (!dynamicSections.isEmpty()) {
            items.add(ReorderHeader())
            items.addAll(dynamicSections.map { section ->
                ReorderItem(section, false)
            })
        }

        adapter.notifyChanged()

        val x = activity.getString(R.string.x_of_y)
        // The count leaves out the home section and any user section marked as a dynamic feed. For
        // example, 5 user sections with 1 dynamic feed and a maximum of 10 format as 4 of 10.
        val numFavorites = userSections.count { section -> !section.getMeta().dynamicFeed }
        val y = AdConfig.current().maxFavoritesCount
        countView.text = LenientFormatter.format(x, numFavorites, y)
    }

}
