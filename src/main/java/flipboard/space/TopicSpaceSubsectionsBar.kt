/*
 * Shows a topic space's subsection links as a scrolling list with a divider under it, and lets the
 * host activity take back gestures that start on it. setSubsections loads the links into the
 * adapter, marks the saved feed as selected, stores a scroll-state holder and restores any
 * position it carries. On detach, the list's current layout-manager state is written back into
 * that same holder, so the next setSubsections call with it reopens the list at the same scroll
 * position. The underline and visibility setters change the adapter or the views directly.
 */
package flipboard.space

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flipboard.data.models.ValidSectionLink

import flipboard.activities.FlipboardActivity
import flipboard.app.R

import unnamed.ActionHandler3
import unnamed.SpacingItemDecoration
import unnamed.SubsectionAdapter
import unnamed.TaggedActionHandler
import unnamed.ThemeUtils

class TopicSpaceSubsectionsBar : ConstraintLayout {
    /**
     * Holder whose target gets the layout manager's saved state on detach and is read back as a
     * Parcelable in setSubsections.
     */
    var savedScrollState: TaggedActionHandler? = null

    @JvmField
    val adapter: SubsectionAdapter
    private val recyclerView: RecyclerView
    private val divider: View
    var subsectionBarVisible: Boolean
        private set

    /**
     * Both constructors inflate the same layout into this view and assign every non-null property;
     * the RecyclerView is given the shared adapter and a spacing decoration.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.topic_space_subsections_bar, this)
        setBackgroundColor(ThemeUtils.getThemeColor(R.attr.backgroundDefault, context))

        adapter = SubsectionAdapter()
        divider = findViewById(R.id.topic_space_subsections_bar_recyclerview_div)
        recyclerView = findViewById<RecyclerView>(R.id.topic_space_subsections_bar_recyclerview).apply {
            adapter = this@TopicSpaceSubsectionsBar.adapter
            addItemDecoration(SpacingItemDecoration(this, this@TopicSpaceSubsectionsBar))
        }
        subsectionBarVisible = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.topic_space_subsections_bar, this)
        setBackgroundColor(ThemeUtils.getThemeColor(R.attr.backgroundDefault, context))

        adapter = SubsectionAdapter()
        divider = findViewById(R.id.topic_space_subsections_bar_recyclerview_div)
        recyclerView = findViewById<RecyclerView>(R.id.topic_space_subsections_bar_recyclerview).apply {
            adapter = this@TopicSpaceSubsectionsBar.adapter
            addItemDecoration(SpacingItemDecoration(this, this@TopicSpaceSubsectionsBar))
        }
        subsectionBarVisible = true
    }

    /**
     * On each ACTION_DOWN the hosting FlipboardActivity, if the context is one, is told to start a
     * back gesture before normal dispatch; the event is still passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            (context as? FlipboardActivity)?.also {
                it.startBackGesture(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        savedScrollState?.let {
            // Captured before super detaches the view, while the layout manager still reflects the
            // current scroll position.
            it.target = recyclerView.layoutManager?.onSaveInstanceState()
        }
        super.onDetachedFromWindow()
    }

    fun setSubsections(
            topArray: List<ValidSectionLink>,
            savedFeedInfoID: String?,
            savedScrollState: TaggedActionHandler?,
            clickListener: ActionHandler3?
    ) {
        // indexOfFirst gives -1 when no link's sectionId equals savedFeedInfoID, and that -1 is
        // passed on as selectedIndex.
        val initialState = topArray.indexOfFirst { it.sectionId == savedFeedInfoID }

        adapter.apply {
            actionHandler = clickListener
            selectedIndex = initialState
            // The adapter's list is replaced, not merged, so links from an earlier call do not
            // remain; refresh then redraws with the new items.
            items.run {
                clear()
                addAll(topArray)
            }
            refresh()
        }
        this.savedScrollState = savedScrollState
        savedScrollState?.let {
            // Restore the saved scroll state, if any
            val state = it.target as Parcelable? ?: return@let
            (recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(state)
        }
    }

    /**
     * Changing the flag alone would not redraw, so refresh is called after it.
     */
    fun setShowUnderline(show: Boolean) {
        adapter.apply {
            showUnderline = show
            refresh()
        }
    }

    /**
     * The list and its divider are shown or hidden together, and GONE also takes them out of the
     * layout.
     */
    fun setSubsectionBarVisible(subsectionBarIsVisible: Boolean) {
        recyclerView.visibility = if (subsectionBarIsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        divider.visibility = if (subsectionBarIsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        visibility = if (subsectionBarIsVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        subsectionBarVisible = subsectionBarIsVisible
    }
}
