/*
 * Shows one ad tile, builds its buttons, opens the ad's targets when a hot spot is tapped, and
 * reports view and viewability metrics. bindAd supplies adData and rebuilds the button group, and
 * setVideoInfo stores the ad and video info that metrics and touch handling read. bindItem starts
 * verification from adData, so bindAd must come first. startTracking and onViewed bracket one
 * visible period: the first starts the timer, the verification impression and the click
 * subscription, and the second stops them, logs the metrics and prepares a fresh verification
 * session. onTouchEvent turns a completed tap into a click on the first hot spot rectangle that
 * contains it.
 */
package flipboard.gui.section.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import flipboard.model.VendorVerification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdController;
import unnamed.AdHolder;
import unnamed.AdLayoutTask;
import unnamed.AdViewabilityTimer;
import unnamed.AppSessionManager;
import unnamed.FeedItemView;
import unnamed.ElapsedTimeListener;
import unnamed.ElapsedTimeTracker;
import unnamed.FontLoader;
import unnamed.PlaybackUsageLogger;
import unnamed.Section;
import unnamed.TextAlignable;
import unnamed.AdVerificationSession;
import unnamed.MetricsLogger;
import unnamed.ViewUpdateSubscriber;
import unnamed.ViewableState;

public class AdItemView extends FrameLayout implements FeedItemView, TextAlignable, ElapsedTimeListener {
    public Ad ad;
    public Ad.VideoInfo videoInfo;
    public List clickTrackingUrls;
    public FeedItem item;
    public AdHolder adData;
    public Ad.Asset asset;
    public FLMediaView mediaView;
    public ImageView imageView;
    public AdButtonGroup buttonGroup;
    public Section listener;
    /**
     * Keys are RectF bounds in this view's coordinates and values are Ad.HotSpot entries, as the
     * casts in onTouchEvent expect; while null, no tap is handled here.
     */
    public ArrayMap hotSpots;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL, so an UP with no DOWN before
     * it in this view is ignored.
     */
    public boolean touchDown;
    /**
     * Reset to zero in startTracking and read in onViewed as the click count for that visible
     * period.
     */
    public final AtomicInteger viewCount = new AtomicInteger(0);
    public ViewUpdateSubscriber subscription;
    /**
     * Built with this view as its ElapsedTimeListener and fed focus changes from setActive.
     */
    public final ElapsedTimeTracker visibilityHelper = new ElapsedTimeTracker(this);
    public AdVerificationSession verificationSession = null;
    /**
     * Created lazily in startTracking, and only when a viewable-duration metric name exists.
     */
    public AdViewabilityTimer viewTimer = null;

    @Override
    public final boolean canHandleAction(int direction) {
        return false;
    }

    @Override
    public final boolean canDismiss() {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public final void startTracking() {
        // Without a metric name from getAdViewableDuration no timer is made, so onViewed skips
        // viewability logging entirely.
        if (this.viewTimer == null && getAdViewableDuration() != null) {
            this.viewTimer = new AdViewabilityTimer(getView());
        }
        AdViewabilityTimer timer = this.viewTimer;
        if (timer != null) {
            timer.start();
        }
        AdVerificationSession verificationSession2 = this.verificationSession;
        if (verificationSession2 != null) {
            verificationSession2.start();
            verificationSession2.recordImpression();
        }
        // Reset before subscribing so each visible period counts clicks from zero.
        this.viewCount.set(0);
        io.reactivex.rxjava3.core.Observable observable = AdController.eventBus.stream;
        ViewUpdateSubscriber subscriber = new ViewUpdateSubscriber(this, (byte) 0);
        observable.subscribe(subscriber);
        // Kept so onViewed can dispose of the subscription when the period ends.
        this.subscription = subscriber;
    }

    @Override
    public final boolean setActive(boolean focused) {
        this.visibilityHelper.onVisibilityChanged(focused);
        // Returns the focus flag unchanged after passing it on.
        return focused;
    }

    @Override
    public final void onViewed(long visibleTimeMs) {
        AdViewabilityTimer timer = this.viewTimer;
        if (timer != null) {
            timer.stop();
        }
        // A count of 0 is logged as null, while 3 is logged as Integer 3; the same rule applies to
        // both metrics below.
        int clicks = this.viewCount.get();
        AdMetricValues metricValues = this.ad.getMetricValues();
        if (!(metricValues == null || metricValues.getViewed() == null)) {
            AdController.logCountMetric(metricValues.getViewed(), visibleTimeMs, null, clicks == 0 ? null : Integer.valueOf(clicks), false);
        }
        AdViewabilityTimer stoppedTimer = this.viewTimer;
        // Viewability is logged only once the timer's state is marked reached, and it uses the
        // timer's own durationMs rather than visibleTimeMs.
        if (stoppedTimer != null && ((ViewableState) stoppedTimer.state).viewable) {
            String adViewableDuration = getAdViewableDuration();
            if (adViewableDuration != null) {
                AdController.logCountMetric(adViewableDuration, ((ViewableState) this.viewTimer.state).duration, null, clicks == 0 ? null : Integer.valueOf(clicks), false);
            }
        }
        AdVerificationSession verificationSession2 = this.verificationSession;
        if (verificationSession2 != null) {
            // The finished session is replaced by a new one from startVerification, so the next
            // startTracking records a fresh impression; the new one may be null if verification is
            // disabled.
            verificationSession2.finish();
            startVerification();
        }
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    /**
     * The ad's own metric_values take priority, then the feed item's value, else null; for
     * example, with no metric_values and a non-null item, the item's value is returned.
     */
    public final String getAdViewableDuration() {
        // this.ad comes from setVideoInfo, so that must run before tracking or metrics.
        AdMetricValues metricValues = this.ad.metric_values;
        if (metricValues != null && metricValues.getAd_viewable_duration() != null) {
            return this.ad.metric_values.getAd_viewable_duration();
        }
        FeedItem feedItem = this.ad.item;
        if (feedItem != null) {
            return feedItem.getAdViewableDurationMetricValue();
        }
        return null;
    }

    @Override
    public final void bindItem(Section service, Section parent, FeedItem item) {
        this.item = item;
        this.listener = parent;
        // Reads adData, so bindAd must already have run.
        startVerification();
        setTag(item);
    }

    /**
     * With no scripts, the current verificationSession is left untouched; otherwise it becomes a
     * new session, or null when verification is disabled or construction throws.
     */
    public final void startVerification() {
        if (this.adData.ad.vendor_verification_scripts != null) {
            View view = getView();
            Context context = getContext();
            List<VendorVerification> scripts = this.adData.ad.vendor_verification_scripts;
            AdVerificationSession session = null;
            try {
                if (MetricsLogger.enabled) {
                    session = new AdVerificationSession(view, context, scripts);
                }
            } catch (Exception e) {
                // Errors go to the configured handler instead of propagating, so binding still
                // completes.
                MetricsLogger.errorHandler.invoke(e, null);
            }
            this.verificationSession = session;
        }
    }

    public final void bindAd(Section service, AdHolder adHolder) {
        this.adData = adHolder;
        Ad ad2 = adHolder.ad;
        List list = ad2.click_tracking_urls;
        this.clickTrackingUrls = list;
        Ad.ButtonInfo buttons = ad2.getButtonInfo();
        AdButtonGroup group = this.buttonGroup;
        if (buttons != null) {
            // Old button views are removed before new ones are added, so rebinding never stacks
            // duplicate buttons; buttonColors stays index-aligned with buttonViews.
            synchronized (group) {
                for (View view : (ArrayList<View>) group.buttonViews) {
                    group.removeView(view);
                }
                group.buttonViews.clear();
                group.buttonColors.clear();
                boolean disableGradient;
                if (buttons.buttons != null) {
                    AdController.LOG.debug("ad has buttons: %s", buttons);
                    for (Ad.Button button : buttons.buttons) {
                        // Every button gets the ad-level click tracking list.
                        View view = group.createButtonView(service, button, list);
                        group.buttonViews.add(view);
                        group.buttonColors.add(Integer.valueOf(button.getColor()));
                        group.addView(view);
                    }
                    disableGradient = buttons.disable_gradient;
                } else {
                    // A ButtonInfo with no buttons list always hides the gradient.
                    disableGradient = true;
                }
                group.gradientView.setVisibility(!disableGradient ? VISIBLE : GONE);
            }
            this.buttonGroup.setVideoInfo(adHolder.ad);
            this.buttonGroup.setVisibility(VISIBLE);
            return;
        }
        // When the ad has no ButtonInfo, the group is hidden and its video info is not set.
        group.setVisibility(GONE);
    }

    public void setVideoInfo(Ad ad) {
        this.ad = ad;
        this.videoInfo = ad.video_info;
    }

    @Override
    public final void onDetachedFromWindow() {
        AdViewabilityTimer timer = this.viewTimer;
        if (timer != null) {
            // Stops timing while the view is off the window.
            timer.stop();
        }
        super.onDetachedFromWindow();
    }

    public AdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        // Without this, FrameLayout skips onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ((Activity) getContext()).registerForContextMenu(this);
        this.mediaView = (FLMediaView) findViewById(R.id.image);
        this.buttonGroup = (AdButtonGroup) findViewById(R.id.ad_buttons);
        FLMediaView fLMediaView = this.mediaView;
        Resources resources = getResources();
        fLMediaView.setForeground(resources.getDrawable(R.drawable.tile_border_default, null));
        // Runs the layout task once on the main thread after inflation.
        AppSessionManager.instance.runOnMainRunnable(new AdLayoutTask(this, (byte) 0));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Re-runs the layout task only when bounds change, posted so it runs after the current
            // layout pass.
            post(new AdLayoutTask(this, (byte) 1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Ad.HotSpot hotSpot;
        boolean handled = false;
        // The cases are MotionEvent ACTION_DOWN (0), ACTION_UP (1) and ACTION_CANCEL (3).
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                if (this.touchDown) {
                    // While AppSessionManager reports isSensorMoving the tap is dropped, but
                    // touchDown is still cleared below.
                    if (!AppSessionManager.instance.isSensorMoving()) {
                        ArrayMap hotSpotMap = this.hotSpots;
                        if (hotSpotMap != null) {
                            // Iteration stops at the first rectangle that contains the tap, so
                            // with overlapping spots the map's iteration order decides; a tap at
                            // (50, 50) matches RectF(0, 0, 100, 100).
                            Iterator iterator = hotSpotMap.entrySet().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    hotSpot = null;
                                    break;
                                }
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if (((RectF) entry.getKey()).contains(event.getX(), event.getY())) {
                                    hotSpot = (Ad.HotSpot) entry.getValue();
                                    break;
                                }
                            }
                        } else {
                            hotSpot = null;
                        }
                        if (hotSpot != null) {
                            List click_tracking_urls = hotSpot.click_tracking_urls;
                            // A hot spot without its own tracking list falls back to the ad-level
                            // click_tracking_urls.
                            if (click_tracking_urls == null) {
                                click_tracking_urls = this.clickTrackingUrls;
                            }
                            // The link branch is taken when the spot doesn't support video or
                            // there is no video info; a null click_url leaves the tap unhandled.
                            if (!hotSpot.video_supported || this.videoInfo == null) {
                                if (hotSpot.click_url != null) {
                                    FlipboardActivity context = (FlipboardActivity) getContext();
                                    Section sectionState3 = this.listener;
                                    Ad ad2 = this.ad;
                                    AdController.handleClick(sectionState3, context, ad2, hotSpot.click_url);
                                    AdController.logClick(click_tracking_urls, ad2);
                                    handled = true;
                                }
                            } else {
                                AdMetricValues adMetricValues = this.ad.metric_values;
                                if (adMetricValues != null) {
                                    // tap_to_expand is logged whenever metric_values exist, even
                                    // if no video then plays.
                                    AdController.logAdMetricFor(adMetricValues.getTap_to_expand(), this.ad, true, null, false);
                                }
                                if (this.videoInfo.url != null) {
                                    PlaybackUsageLogger.playVideo(getContext(), this.videoInfo, this.listener);
                                }
                                // A video-capable spot consumes the tap even when the video url is
                                // null.
                                handled = true;
                            }
                        }
                    }
                    this.touchDown = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.touchDown) {
                    this.touchDown = false;
                }
                break;
            default:
                break;
        }
        // Unhandled events fall through to FrameLayout's default handling.
        return handled || super.onTouchEvent(event);
    }
}
