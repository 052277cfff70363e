/*
 * Handles a click on a feed item in one of three ways, chosen by the variant byte and by whether a
 * host view exists. Variant 0 navigates through CommonUtils.handleNavigation to a flip action for
 * the item's topic. Any other variant either plays the item's video, when there is no host, or
 * opens the host's overflow menu for the item and section.
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public final class FeedItemClickListener implements View.OnClickListener {
    /**
     * 0 selects navigation. Any other value selects the video or overflow-menu path, depending on
     * host.
     */
    public final byte variant;
    public final ItemPostTabletView host;
    public final Section fragment;
    public final FeedItem item;

    public FeedItemClickListener(ItemPostTabletView itemPostTabletView, Section fragment, FeedItem item, byte b) {
        this.variant = b;
        this.host = itemPostTabletView;
        this.fragment = fragment;
        this.item = item;
    }

    /** A storyboard video frame: a tap plays the item's video. */
    public FeedItemClickListener(FeedItem item, byte b) {
        this(null, null, item, b);
    }

    @Override
    public final void onClick(View view) {
        byte b = this.variant;
        FeedItem item = this.item;
        ItemPostTabletView host = this.host;
        switch (b) {
            case 0:
                Section fragment = this.fragment;
                CommonUtils.handleNavigation(new ActionRequest(ToastUtils.activityOf(host), fragment, "layout", false, 24), new FlipAction(item, item.getTopicName(), 2));
                return;
            default:
                // The two-argument constructor leaves host and fragment null, so listeners built
                // that way always take the video path.
                if (host == null) {
                    flipboard.model.Ad.VideoInfo video = item.getVideoInfo();
                    VideoLauncher.open(view.getContext(), null, item.getId(), null, video.url, "layout", video.vertical, item.getSourceURL());
                    return;
                }
                Section fragment2 = this.fragment;
                ItemPostTabletView.showOverflowMenu(host, fragment2, item);
                return;
        }
    }
}
