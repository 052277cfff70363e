/*
 * Shows a vertical list of topics that redraws through its own adapter whenever the boards list is
 * replaced. The view builds its layout manager, item spacing and adapter once in init and passes
 * itself to that adapter. It also holds lazily loaded format strings, a spacing size and colors
 * for rows. Its nested TopicInfo subclasses let one list mix plain topics, custom rows with their
 * own color, header rows and search results.
 */
package flipboard.gui.board

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import flipboard.model.TopicInfo
import unnamed.ActionHandler3
import unnamed.ItemSpacing
import unnamed.LazyValue
import unnamed.ThemeColors
import unnamed.ViewResourceProvider

class BoardsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val followersFormat: String by ViewResourceProvider.lazyString(this, R.string.share_this_passion_format)
    private val withOneAndMoreFormat: String by ViewResourceProvider.lazyString(this, R.string.vertical_description_with_1_topic)
    private val withTwoAndMoreFormat: String by ViewResourceProvider.lazyString(this, R.string.vertical_description_with_2_topics)
    private val marginBetweenGroups: Int by ViewResourceProvider.lazyDimension(this, R.dimen.item_space_overflow)
    private val defaultHeaderColor: Int by LazyValue(ViewResourceProvider(this, R.color.brand_red, 1.toByte()))

    /**
     * Theme text colors are resolved once, from the construction context, and are internal so
     * other code in this module can read them.
     */
    @JvmField
    internal val textPrimaryColor: Int = ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
    @JvmField
    internal val textTertiaryColor: Int = ThemeColors.resolveColorAttr(R.attr.textTertiary, context)
    @JvmField
    internal val textSecondaryColor: Int = ThemeColors.resolveColorAttr(R.attr.textSecondary, context)

    /**
     * Built as a field initializer, before init runs, which is why init can attach it.
     */
    private val boardsAdapter = BoardsAdapter(this)

    var boards: List<TopicInfo> = emptyList()
        set(value) {
            // Every assignment calls notifyDataSetChanged, so all rows rebind even when the new
            // list equals the old one; there is no diffing.
            field = value
            boardsAdapter.notifyDataSetChanged()
        }

    init {
        // Promises RecyclerView that changes to the content never change the size of the view
        // itself.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        val dividerSpace = resources.getDimensionPixelSize(R.dimen.home_carousel_scrolling_item_border_inside)
        addItemDecoration(ItemSpacing(1.toByte(), 1, dividerSpace))

        overScrollMode = OVER_SCROLL_NEVER

        setAdapter(boardsAdapter)
    }

    var onBoardClick: ActionHandler3? = null

    /** Read access to the lazily loaded row resources for BoardsAdapter. */
    companion object {
        @JvmStatic
        fun peekFollowersFormat(view: BoardsRecyclerView): String = view.followersFormat

        @JvmStatic
        fun peekWithOneAndMoreFormat(view: BoardsRecyclerView): String = view.withOneAndMoreFormat

        @JvmStatic
        fun peekWithTwoAndMoreFormat(view: BoardsRecyclerView): String = view.withTwoAndMoreFormat

        @JvmStatic
        fun peekMarginBetweenGroups(view: BoardsRecyclerView): Int = view.marginBetweenGroups

        @JvmStatic
        fun peekDefaultHeaderColor(view: BoardsRecyclerView): Int = view.defaultHeaderColor
    }

    /**
     * The title given to the constructor is copied into the inherited title in init; the color
     * defaults to the theme attribute textPrimary.
     */
    class CustomBoardInfo @JvmOverloads constructor(title: String, var colorResId: Int = R.attr.textPrimary) : TopicInfo() {
        init {
            this.title = title
        }
    }

    /**
     * A header row; isRelatedResult is fixed at construction and defaults to false.
     */
    class HeaderInfo(title: String, val isRelatedResult: Boolean = false) : TopicInfo() {
        init {
            this.title = title
        }
    }

    class SearchResultTopicInfo(val isRelatedResult: Boolean) : TopicInfo()
}
