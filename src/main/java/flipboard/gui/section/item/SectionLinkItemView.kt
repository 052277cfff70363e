/*
 * Shows a feed item that links to another section as a card with a cover image, title, optional
 * byline and description, a follow button, an action bar and a pinned tag. bind fills every child
 * view from the item and the related section. onAttachedToWindow then subscribes to that section's
 * updates for the item, so bind must run before the view is attached. onFinishInflate sets the
 * follow button's source and its visibility once. setTopInset and setIsFullBleed both overwrite
 * the content container's padding, so whichever runs last decides it.
 */
package flipboard.gui.section.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.flipboard.ui.core.tag.PinnedItemTag
import flipboard.app.R
import flipboard.gui.FLMediaView
import flipboard.gui.FLTextView
import flipboard.gui.FollowButton
import flipboard.gui.section.ItemActionBar
import flipboard.model.FeedItem
import unnamed.AppSessionManager
import unnamed.FeedItemView
import unnamed.ImageLoader
import unnamed.LenientFormatter
import unnamed.MultiRoleHolder
import unnamed.RxActions
import unnamed.Section
import unnamed.bindView

class SectionLinkItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), FeedItemView {

    /**
     * Set only by bind and read again in onAttachedToWindow.
     */
    private lateinit var item: FeedItem
        private set

    override fun getItem(): FeedItem = item

    /**
     * Holds the relatedSection argument of bind, not its first section parameter.
     */
    private lateinit var section: Section

    private val image by bindView<FLMediaView>(R.id.section_link_image)
    private val name by bindView<FLTextView>(R.id.section_link_name)
    private val author by bindView<FLTextView>(R.id.section_link_author)
    private val description by bindView<FLTextView>(R.id.section_link_description)
    private val followButton by bindView<FollowButton>(R.id.follow_button)
    private val itemActionBar by bindView<ItemActionBar>(R.id.item_action_bar)
    private val contentContainer by bindView<ViewGroup>(R.id.section_link_content)
    private val pinnedTagView by bindView<PinnedItemTag>(R.id.section_link_pinned_tag)

    val supportsPinning: Boolean
        get() = true

    override fun getView(): View
        = this

    override fun bind(section: Section?, relatedSection: Section, sectionLinkItem: FeedItem) {
        this.section = relatedSection
        this.item = sectionLinkItem
        val ctx: Context = context
        val coverImage = ImageLoader.with(ctx)
        coverImage.setImage(sectionLinkItem.section?.tileImage)
        coverImage.into(image)

        name.text = sectionLinkItem.title
        if (sectionLinkItem.authorDisplayName != null) {
            // The byline resource is a format string that takes the author name; with no author
            // the byline view is removed from layout.
            author.text = LenientFormatter.format(resources.getString(R.string.toc_magazine_byline), sectionLinkItem.authorDisplayName)
            author.visibility = View.VISIBLE
        } else {
            author.visibility = View.GONE
        }

        val sectionLink = sectionLinkItem.detailSectionLink
        var sectionDescription: String? = null
        // The description comes from the item's nested section; if that section or its description
        // is null the description view is gone.
        sectionLinkItem.section?.let {
            sectionDescription = it.description
        }
        sectionDescription?.let {
            description.text = it
            description.visibility = View.VISIBLE
        } ?: run {
            description.visibility = View.GONE
        }
        followButton.centerFollowingButton()
        followButton.setInverted(true)
        // The feed config is looked up for the item's detail section link; any ad metric values
        // are copied onto it before it reaches the follow button.
        val config = AppSessionManager.instance.currentAccount.getOrCreateSectionFromFeedLink(sectionLink)
        val ad = sectionLinkItem.flintAd
        ad?.let { config.adMetrics = it.metricValues }
        followButton.setSection(config)
        followButton.ad = ad
        followButton.setFeedId(relatedSection.toc.remoteid)

        itemActionBar.bind(relatedSection, sectionLinkItem, this)
        itemActionBar.setInverted(true)

        pinnedTagView.visibility = if (sectionLinkItem.pinned) View.VISIBLE else View.GONE
    }

    /**
     * Replaces all padding, so left, right and bottom become 0; returns true to report the inset
     * was applied.
     */
    fun setTopInset(inset: Int): Boolean {
        contentContainer.setPadding(0, inset, 0, 0)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needs section and item from bind, since reading an unset lateinit property throws;
        // stream errors go to RxActions.errorConsumer.
        section.observeView(this, item.id).subscribe(MultiRoleHolder(this, 1.toByte()), RxActions.errorConsumer)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        followButton.from = "section_item"
        // Hidden whenever the current account reports serviceOrDefault as true.
        followButton.visibility = if (AppSessionManager.instance.currentAccount.hasNoFlipboardAccount()) View.GONE else View.VISIBLE
    }

    /**
     * Top padding is the action bar height only when full bleed and not logged in; full bleed
     * while logged in gives 0.
     */
    fun setIsFullBleed(isFullBleed: Boolean) {
        contentContainer.setPadding(
                0,
                if (isFullBleed && AppSessionManager.instance.isNotLoggedIn)
                    resources.getDimensionPixelSize(R.dimen.action_bar_height)
                else 0,
                0,
                0)
    }

    companion object {
        /**
         * Static accessor so Java callers can reach the private pinned tag view.
         */
        @JvmStatic
        fun getPinnedTagOf(view: SectionLinkItemView): PinnedItemTag =
                view.pinnedTagView
    }
}
