/*
 * Shows a storyboard carousel page that plays a feed item's video inside a frame, with an optional
 * overlay page on top. bind must run first, because it stores the item that getItem and
 * reportAdMetrics read. It also sets the video view's mute state, click handling and callbacks,
 * and rebuilds the overlay. setCarouselPageActive then starts or pauses playback, or offers a play
 * button, depending on Preconditions.isCustomizerVideoEnabled. Each pause, and each playback tick
 * while visible, reports watch-time metrics, and loops played since the last report, through
 * AdController, and the overlay view is activated and deactivated along with this view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.model.AdMetricValues;
import flipboard.model.CustomizationsRenderHints;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class StoryboardVideoView extends FrameLayout implements CarouselPageActivatable, FeedItemView, StoryboardCallbacks, TextAlignable {
    /**
     * Property descriptors handed to each delegate's getValue. Indexes 0 to 3 match the video
     * view, video frame, progress bar and play button getters, so reordering the array breaks the
     * casts in those getters.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(StoryboardVideoView.class, "videoView", "getVideoView()Lflipboard/gui/FLFlippableVideoView;", 0), new PropertyReference1Impl(StoryboardVideoView.class, "videoFrame", "getVideoFrame()Landroid/widget/FrameLayout;", 0), new PropertyReference1Impl(StoryboardVideoView.class, "progressBar", "getProgressBar()Landroid/widget/ProgressBar;", 0), new PropertyReference1Impl(StoryboardVideoView.class, "playButton", "getPlayButton()Landroid/view/View;", 0)};
    public final ElapsedTimeTracker visibilityTracker;
    public FeedItem feedItem;
    public final ReadOnlyProperty playButtonDelegate;
    public OverlayPageView overlayView;
    public final ReadOnlyProperty progressBarDelegate;
    public final boolean[] pageFlags;
    public final ReadOnlyProperty videoFrameDelegate;
    public final ReadOnlyProperty videoViewDelegate;
    /**
     * Views this class added to the video frame. bind removes them all before adding new ones, so
     * rebinding the view does not stack overlays.
     */
    public final ArrayList<View> addedViews;
    /** The video's watched time at the last loop report, so a report with no playback since logs no loop. */
    public long reportedWatchTime;

    @Override
    public final boolean setActive(boolean hasFocus) {
        // Returns the argument unchanged after passing the visibility change to visibilityTracker.
        this.visibilityTracker.onVisibilityChanged(hasFocus);
        return hasFocus;
    }

    @Override
    public final void onRecycled() {
    }

    @Override
    public final boolean shouldAutoplay() {
        return true;
    }

    public StoryboardVideoView(Context context) {
        super(context);
        this.videoViewDelegate = ViewBindings.bindView(this, R.id.storyboard_video_view);
        this.videoFrameDelegate = ViewBindings.bindView(this, R.id.storyboard_video_frame);
        this.progressBarDelegate = ViewBindings.bindView(this, R.id.storyboard_progress_bar);
        this.playButtonDelegate = ViewBindings.bindView(this, R.id.storyboard_video_play_button);
        this.addedViews = new ArrayList();
        this.pageFlags = new boolean[]{false, false, false, false, false};
        this.visibilityTracker = new ElapsedTimeTracker(this);
        // The layout is inflated into this view before the next line, since the play button that
        // getPlayButton looks up by id only exists once the layout is in place.
        LayoutInflater.from(getContext()).inflate(R.layout.item_storyboard_video, this);
        getPlayButton().setOnClickListener(new ClickRouter(this, (byte) 23));
    }

    // Hides the play button and starts the item's video.
    public static final void playVideo(StoryboardVideoView view) {
        // 8 is View.GONE. The URL is set here as well as in bind, because bind sets it only when
        // customizer video is enabled.
        view.getPlayButton().setVisibility(View.GONE);
        view.getVideoView().setVideoUrl(view.getItem().getCustomizerVideoUrl());
        view.getVideoView().startPlayback();
    }

    private final FLFlippableVideoView getVideoView() {
        return (FLFlippableVideoView) this.videoViewDelegate.getValue(this, PROPERTIES[0]);
    }

    private final FrameLayout getVideoFrame() {
        return (FrameLayout) this.videoFrameDelegate.getValue(this, PROPERTIES[1]);
    }

    public final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBarDelegate.getValue(this, PROPERTIES[2]);
    }

    public final View getPlayButton() {
        return (View) this.playButtonDelegate.getValue(this, PROPERTIES[3]);
    }

    @Override
    public FeedItem getItem() {
        FeedItem feedItem = this.feedItem;
        if (feedItem == null) {
            // Fails when bind has not stored an item yet; every read of feedItem in this class
            // repeats this check.
            GsonHelper.throwUninitialized("feedItem");
        }
        return feedItem;
    }

    @Override
    public final boolean isIndexValid(int index) {
        return true;
    }

    @Override
    public StoryboardVideoView getView() {
        return this;
    }

    @Override
    public final void bind(Section section, Section state, FeedItem feedItem) {
        this.feedItem = feedItem;
        // Removes the views added by an earlier bind before anything new is added.
        for (View view : this.addedViews) {
            getVideoFrame().removeView(view);
        }
        this.addedViews.clear();
        this.overlayView = null;
        if (AutoplayPolicy.isAutoplayAllowed()) {
            getVideoView().setVideoUrl(feedItem.getCustomizerVideoUrl());
        }
        // 0 is View.VISIBLE, so the placeholder is shown again on every bind.
        getVideoView().placeholderView.setVisibility(View.VISIBLE);
        FLFlippableVideoView videoView2 = getVideoView();
        FeedItem feedItem3 = this.feedItem;
        if (feedItem3 == null) {
            GsonHelper.throwUninitialized("feedItem");
        }
        // Defaults to muted when the item has no render hints; otherwise getAutoplayWithoutSound
        // decides, so a hint value of false plays with sound.
        boolean muted = true;
        CustomizationsRenderHints itemRenderHints = feedItem3.getItemRenderHints();
        if (itemRenderHints != null) {
            muted = itemRenderHints.getAutoplayWithoutSound();
        }
        videoView2.muted = muted;
        ItemFromServer itemFromServer = this.feedItem;
        if (itemFromServer == null) {
            GsonHelper.throwUninitialized("feedItem");
        }
        // Only items with video info get a click handler on the frame; for all other items the
        // frame is made non-clickable.
        if (itemFromServer.getVideoInfo() != null) {
            getVideoFrame().setOnClickListener(new FeedItemClickListener(feedItem, (byte) 1));
        } else {
            getVideoFrame().setClickable(false);
        }
        getVideoView().getVideoStateObservable().subscribe(new ViewUpdateSubscriber(this, (byte) 6));
        getVideoView().setDurationCallback(new MultiCallback(this, (byte) 21));
        Collection overlayCustomizations = getItem().getOverlayCustomizations();
        // The overlay is built only when the item has at least one overlay customization; a null
        // or empty collection leaves no overlay.
        if (!(overlayCustomizations == null || overlayCustomizations.isEmpty())) {
            Context context = getContext();
            OverlayPageView overlayPageView = new OverlayPageView(Objects.requireNonNull(context));
            overlayPageView.setIndex(0);
            overlayPageView.bind(section, state, feedItem);
            getVideoFrame().addView(overlayPageView);
            // Recorded in addedViews so the next bind removes it, and in overlayView so page
            // activation reaches it.
            this.addedViews.add(overlayPageView);
            this.overlayView = overlayPageView;
        }
    }

    @Override
    public void setCarouselPageActive(boolean active) {
        boolean isCustomizerVideoEnabled = AutoplayPolicy.isAutoplayAllowed();
        getVideoView().setPageActive(active);
        getVideoView().setAutoPlay(isCustomizerVideoEnabled);
        // With customizer video enabled, playback is automatic: the play button stays hidden, and
        // activation starts the video while deactivation pauses it. With it disabled, activation
        // only shows the play button and hides the progress bar. Both branches pause and report
        // metrics on deactivation.
        if (isCustomizerVideoEnabled) {
            getPlayButton().setVisibility(View.GONE);
            if (active) {
                getVideoView().startPlayback();
            } else {
                getVideoView().pause();
                reportAdMetrics();
            }
        } else if (active) {
            getPlayButton().setVisibility(View.VISIBLE);
            getProgressBar().setVisibility(View.GONE);
        } else {
            getVideoView().pause();
            reportAdMetrics();
        }
        OverlayPageView overlayPageView = this.overlayView;
        if (overlayPageView != null) {
            overlayPageView.setCarouselPageActive(active);
        }
    }

    public final void reportAdMetrics() {
        ItemFromServer itemFromServer = this.feedItem;
        if (itemFromServer == null) {
            GsonHelper.throwUninitialized("feedItem");
        }
        AdMetricValues metricValues = itemFromServer.getMetricValues();
        if (metricValues != null) {
            String loops = metricValues.getLoops();
            // Loops are logged only when the video has played since the last report, as a pause
            // and the visibility tick that follows it both report.
            if (loops != null && this.getVideoView().getTotalWatchedTime() > this.reportedWatchTime) {
                // The logged loop count is one more than the view's count, so a count of 2 logs 3.
                // The count is then reset to 0 so the next report does not include the same loops
                // again.
                long loopCount = this.getVideoView().getLoopCount() + 1;
                FeedItem feedItem = this.feedItem;
                if (feedItem == null) {
                    GsonHelper.throwUninitialized("feedItem");
                }
                AdController.logTimedMetric(loops, loopCount, feedItem.getFlintAd(), null, false);
                this.getVideoView().loopCount = 0;
                this.reportedWatchTime = this.getVideoView().getTotalWatchedTime();
            }
        }
        ItemFromServer itemFromServer2 = this.feedItem;
        if (itemFromServer2 == null) {
            GsonHelper.throwUninitialized("feedItem");
        }
        AdMetricValues metricValues2 = itemFromServer2.getMetricValues();
        if (metricValues2 != null) {
            // Watch time is logged only when the item names a playback-duration metric and the
            // time exceeds 1. Unlike the loop count it is not reset here, so each report logs the
            // running total.
            String playback_duration = metricValues2.getPlayback_duration();
            if (playback_duration != null) {
                long totalWatchedTime = getVideoView().getTotalWatchedTime();
                if (totalWatchedTime > 1) {
                    FeedItem feedItem2 = this.feedItem;
                    if (feedItem2 == null) {
                        GsonHelper.throwUninitialized("feedItem");
                    }
                    AdController.logTimedMetric(playback_duration, totalWatchedTime, feedItem2.getFlintAd(), null, false);
                }
            }
        }
    }

    @Override
    public final void onPlaybackTick(long elapsed) {
        // 0 is View.VISIBLE, so ticks that arrive while the view is hidden or gone report nothing.
        if (getVisibility() == View.VISIBLE) {
            reportAdMetrics();
        }
    }
}
