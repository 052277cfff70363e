package unnamed;

import android.view.View;

import flipboard.gui.FLFlippableVideoView;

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
