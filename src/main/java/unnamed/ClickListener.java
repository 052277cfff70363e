package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.VideoActivity;
import flipboard.gui.FLFlippableVideoView;
import flipboard.gui.section.item.AlbumItemView;
import flipboard.gui.section.item.ImageItemViewTablet;

/** Click handler for its target view; kind selects the action. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The inline share button of a large-screen album item shares the item.
                AlbumItemView album = (AlbumItemView) target;
                ItemActions.share(view, album.item, album.section);
                break;
            }
            case 5:
                // A drawer's edition switcher opens the content guide settings, where the
                // edition is chosen.
                AppUtils.openPreferenceScreen(view.getContext(), SettingsTarget.ContentGuide);
                break;
            case 8:
                // The toolbar's back button goes back as the back key does.
                ((FlipboardActivity) target).onBackPressed();
                break;
            case 10: {
                // The play button over a video item opens the player.
                ImageItemViewTablet item = (ImageItemViewTablet) target;
                PlaybackUsageLogger.openVideo(view.getContext(), item.section != null ? item.section.toc.getRemoteid() : null, null, item.item,
                        item.item.getVideoUrl(), "layout", false, null);
                break;
            }
            case 18: {
                // The VAST ad's call to action stops the video, sends the click-tracking URLs and
                // opens the click-through URL.
                VideoActivity activity = (VideoActivity) target;
                activity.videoView.pause();
                AdController.logClick(VastUtils.clickTrackingUrls(activity.feedItem.getVAST()), activity.feedItem.getFlintAd());
                AdController.handleClick(activity.section, activity, activity.feedItem.getFlintAd(), VastUtils.clickThroughUrl(activity.feedItem.getVAST()));
                break;
            }
            case 6: {
                // The mute button switches the sound on or off.
                FLFlippableVideoView video = (FLFlippableVideoView) target;
                video.muted = !video.muted;
                if (video.isInPlaybackState()) {
                    FLFlippableVideoView.applyVolumeAndIcon(video, video.muted);
                }
                break;
            }
            case 15: {
                // A tab of a sliding tab strip shows its pager page.
                flipboard.gui.tabs.SlidingTabLayout tabs = (flipboard.gui.tabs.SlidingTabLayout) target;
                int index = tabs.tabStrip.indexOfChild(view);
                if (tabs.viewPager != null && index >= 0) {
                    tabs.viewPager.setCurrentItem(index);
                }
                break;
            }
            default:
                throw new IllegalStateException("ClickListener kind " + kind);
        }
    }
}
