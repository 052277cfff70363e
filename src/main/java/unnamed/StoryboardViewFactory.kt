/*
 * The item-view factory of section pages (SectionViewAdapter) and storyboard pages (StoryboardItemView): picks the view
 * that shows one feed item from the item's type and the screen size, and hands it what that view needs from the page.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import flipboard.app.R
import flipboard.gui.section.Group
import flipboard.gui.section.item.AudioView
import flipboard.gui.section.item.ImageItemViewPhone
import flipboard.gui.section.item.ListItemView
import flipboard.gui.section.item.RateMeItemView
import flipboard.gui.section.item.StatusItemView
import flipboard.model.FeedItem

/**
 * Chooses and configures the FeedItemView for one feed item.
 */
object StoryboardViewFactory {
    @JvmStatic
    fun create(inflater: LayoutInflater, parent: ViewGroup, section: Section, group: Group?, item: FeedItem,
               isFavoriteCover: Boolean, viewFlags: ViewFlags, inlineVideo: Boolean, seen: Boolean,
               clickListener: View.OnClickListener, onPageChange: () -> Any?, fromBriefing: Boolean,
               tracker: SectionTracker?): FeedItemView {
        val context = inflater.context
        // Branches are tried top to bottom, so their order decides the view. An MRAID ad beats
        // every other test, and a favourite cover that matches no type test gets PostCoverView
        // before the screen-size check.
        return when {
            item.isMraidAd -> MraidAdView(context)
            // A storyboard in a favourite cover gets only the cover view. The listeners and
            // tracker below are attached only to the full storyboard view.
            item.isStoryBoard && isFavoriteCover -> StoryboardCoverItemView(context)
            item.isStoryBoard -> StoryboardItemView(context).apply {
                setViewFlags(viewFlags)
                storyBoardClickListener = clickListener
                // The lambda calls onPageChange and drops its result, so the view is handed a
                // callback with no return value.
                onHorizontalPageChange = { onPageChange() }
                sectionViewUsageTracker = tracker
            }
            item.isSectionCover -> SectionCoverView(context)
            item.isType("list") -> ListItemView(context)
            item.isRateMe -> RateMeItemView.create(inflater, parent)
            item.isRoundUp -> SimilarItemsView(context).apply { setSectionViewUsageTracker(tracker) }
            // attachToRoot is false, so parent only supplies the layout params and the caller adds
            // the view itself.
            item.isStatus -> inflater.inflate(R.layout.item_status, parent, false) as StatusItemView
            item.isAudio -> inflater.inflate(R.layout.item_audio, parent, false) as AudioView
            item.isVideo -> AutoplayVideoItemView(context).apply {
                setAllowAutoPlay(inlineVideo)
                setSectionViewUsageTracker(tracker)
            }
            isFavoriteCover -> PostCoverView(context).apply { setAllowAutoPlay(inlineVideo) }
            // On large screens, every item not matched above gets the tablet view, images
            // included. It is one-up when viewFlags.numberOfItems is 1. Only phones reach the
            // image branch.
            AppSessionManager.instance.isLargeScreen() -> ItemPostTabletView(context).apply { setOneUp(viewFlags.numberOfItems == 1) }
            item.isImage -> inflater.inflate(R.layout.item_image_phone, parent, false) as ImageItemViewPhone
            else -> ItemPostView(context).apply { setAllowAutoPlay(inlineVideo) }
        }
    }
}
