/*
 * Rows and holders of a SearchResultsAdapter list. Each holder sends taps on its row to a
 * ClickActionListener whose kind names the row type, together with the adapter.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import flipboard.app.R
import flipboard.gui.FLMediaView
import flipboard.gui.TopicTagView
import flipboard.model.SearchResultItem

/** A general result row: a profile, feed or anything that is neither a topic nor a magazine. */
class ResultItemWrapper(item: SearchResultItem) : SearchResultRow(2, item)

/** "See all" row of a category: title keys the category's results, query is what the row says. */
class SeeAllItem(
    @JvmField val category: String,
    @JvmField val query: String,
    @JvmField val title: String,
    @JvmField val openInApp: Boolean,
    @JvmField val remoteId: String?
) : SearchItem(3) {
    /**
     * sectionId holds the same string as category, so code that keys rows by section id and code
     * that keys them by category see one value.
     */
    @JvmField val sectionId = category
    /**
     * showRaw copies openInApp; both are vals, so they never diverge.
     */
    @JvmField val showRaw = openInApp
}

/**
 * A "see all" row for one topic. Its row kind is 4, not SeeAllItem's 3, so it can be told apart
 * from a category's "see all" row.
 */
class SeeAllTopicItem(@JvmField val query: String, @JvmField val topicId: String) : SearchItem(4)

/** The spinner row while a further page loads. */
class SearchLoadingItem : SearchItem(10)

/** An article found by the search, to open from the given section. */
class FetchingItem(@JvmField val section: Section, @JvmField val request: PostRequest) : SearchItem(9)

/**
 * Adds no fields or listeners; it only wraps the view it is given.
 */
class EmptyViewHolder(view: View) : FeedRowViewHolder<FeedRow>(view)

/**
 * Builds a full-width, vertically centred horizontal row padded by item_space on all four sides.
 * Children are added in argument order, so the first one, the image in the result holders, sits at
 * the left.
 */
private fun row(viewGroup: ViewGroup, vararg children: View): LinearLayout = LinearLayout(viewGroup.context).apply {
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    val padding = resources.getDimensionPixelSize(R.dimen.item_space)
    setPadding(padding, padding, padding, padding)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    children.forEach { addView(it) }
}

/**
 * Width 0 with weight 1 makes the column take whatever width its siblings leave inside a
 * horizontal LinearLayout.
 */
private fun column(viewGroup: ViewGroup, vararg children: View) = LinearLayout(viewGroup.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    children.forEach { addView(it) }
}

/**
 * A square image sized by search_result_item_image_size. Its LinearLayout params suit a parent
 * such as row.
 */
private fun mediaView(viewGroup: ViewGroup) = FLMediaView(viewGroup.context).apply {
    val size = resources.getDimensionPixelSize(R.dimen.search_result_item_image_size)
    layoutParams = LinearLayout.LayoutParams(size, size)
}

/**
 * The private constructor takes views that are already built, so they can be kept as properties
 * and also passed to row in the superclass call.
 */
class TopicViewHolder private constructor(itemBinder: SearchResultsAdapter, val topicTagView: TopicTagView, viewGroup: ViewGroup) :
    ItemViewHolder(row(viewGroup, topicTagView)) {
    /**
     * Inflates with attachToRoot false. The layout's root must be a TopicTagView, or the cast
     * throws ClassCastException.
     */
    constructor(itemBinder: SearchResultsAdapter, viewGroup: ViewGroup) :
        this(itemBinder, LayoutInflater.from(viewGroup.context).inflate(R.layout.search_result_topic_item, viewGroup, false) as TopicTagView, viewGroup)

    @JvmField var item: SearchResultItem? = null
    @JvmField var position = 0

    init {
        // The listener is given the holder, not an item, so one listener serves every item this
        // holder is bound to.
        itemView.setOnClickListener(ClickActionListener(this, itemBinder, 6.toByte()))
    }
}

/**
 * The image sits at left, then a weighted column with title, byline and metrics stacked top to
 * bottom.
 */
class SearchResultViewHolder private constructor(
    itemBinder: SearchResultsAdapter,
    val mediaView: FLMediaView,
    val titleView: TextView,
    val bylineView: TextView,
    val metricsView: TextView,
    viewGroup: ViewGroup
) : ItemViewHolder(row(viewGroup, mediaView, column(viewGroup, titleView, bylineView, metricsView))) {
    constructor(itemBinder: SearchResultsAdapter, viewGroup: ViewGroup) :
        this(itemBinder, mediaView(viewGroup), TextView(viewGroup.context), TextView(viewGroup.context), TextView(viewGroup.context), viewGroup)

    @JvmField var resultItem: SearchResultItem? = null
    @JvmField var position = 0

    init {
        itemView.setOnClickListener(ClickActionListener(this, itemBinder, 3.toByte()))
    }
}

/** A category title; divider is the line under it. */
class LabelViewHolder private constructor(val titleView: TextView, val divider: View, viewGroup: ViewGroup) :
    ItemViewHolder(column(viewGroup, titleView, divider).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }) {
    // column sets weight-1 params, which suit only a horizontal parent. For the label they are
    // replaced with full-width, wrap-content params.
    constructor(viewGroup: ViewGroup) : this(TextView(viewGroup.context), View(viewGroup.context), viewGroup)
}

class SeeAllViewHolder private constructor(itemBinder: SearchResultsAdapter, val textView: TextView, viewGroup: ViewGroup) :
    ItemViewHolder(row(viewGroup, textView)) {
    constructor(itemBinder: SearchResultsAdapter, viewGroup: ViewGroup) : this(itemBinder, TextView(viewGroup.context), viewGroup)

    @JvmField var item: SeeAllItem? = null
    /**
     * position starts at 0 and item at null; nothing in this class sets them.
     */
    @JvmField var position = 0

    init {
        itemView.setOnClickListener(ClickActionListener(this, itemBinder, 4.toByte()))
    }
}

class SeeAllTopicViewHolder private constructor(itemBinder: SearchResultsAdapter, val textView: TextView, viewGroup: ViewGroup) :
    ItemViewHolder(row(viewGroup, textView)) {
    constructor(itemBinder: SearchResultsAdapter, viewGroup: ViewGroup) : this(itemBinder, TextView(viewGroup.context), viewGroup)

    /**
     * Unlike the other tappable holders, this one keeps no position, only its item.
     */
    @JvmField var item: SeeAllTopicItem? = null

    init {
        itemView.setOnClickListener(ClickActionListener(this, itemBinder, 5.toByte()))
    }
}

/** An article row; a tap opens the article (MultiClickListener kind 18). */
class FetchingViewHolder private constructor(
    val adapter: SearchResultsAdapter,
    val mediaView: FLMediaView,
    val titleView: TextView,
    val subtitleView: TextView,
    viewGroup: ViewGroup
) : ItemViewHolder(row(viewGroup, mediaView, column(viewGroup, titleView, subtitleView))) {
    /**
     * The adapter is stored as a property here, while the holders above pass it only to their
     * ClickActionListener.
     */
    constructor(itemBinder: SearchResultsAdapter, viewGroup: ViewGroup) :
        this(itemBinder, mediaView(viewGroup), TextView(viewGroup.context), TextView(viewGroup.context), viewGroup)

    /**
     * section and postRequest match the two fields of FetchingItem.
     */
    @JvmField var section: Section? = null
    @JvmField var postRequest: PostRequest? = null

    init {
        // MultiClickListener gets only the holder and kind 18, not the adapter.
        itemView.setOnClickListener(MultiClickListener(this, 18.toByte()))
    }
}
