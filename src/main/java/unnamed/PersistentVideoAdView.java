/*
 * A floating video ad that stacks a 16:9 video, a progress bar, a caption and a bottom row holding
 * a label, a call to action and an overflow button. A dismiss button appears only when the view is
 * nearly collapsed. bindAd must run first: it picks the VAST media file, loads it, and sets the ad
 * item, manager, shared milestone flags and verification session that the impression and duration
 * callbacks read. onMeasure works out how far the view can collapse, and onLayout turns the
 * laid-out positions into end-point translations. applyCollapseProgress then interpolates between
 * the expanded and collapsed states from a progress value in 0..1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import flipboard.app.R;
import flipboard.gui.FLProgressBar;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.Creative;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import flipboard.model.Linear;
import flipboard.model.MediaFile;
import flipboard.model.Vast;
import flipboard.model.VastAd;
import flipboard.model.VendorVerification;

import java.util.HashMap;
import java.util.List;

public final class PersistentVideoAdView extends ActionBarBase implements FloaterView, DragCallbacks, ImpressionTracked {
    public static final int DEFAULT_STATE = 0;
    public Section adUnit;
    /**
     * Read through checks that throw while bindAd has not yet stored an item.
     */
    public FeedItem adItem;
    public String videoUrl;
    public AdController adManager;
    /**
     * The same five-flag array the ad manager maps to this ad, so every view bound to the same ad
     * shares these flags.
     */
    public boolean[] viewabilityFlags;
    public AdVerificationSession verificationSession;
    /**
     * Created on the first impression, and only when the item has a viewable-duration metric. It
     * is started on each impression and stopped on detach or when the duration is reported.
     */
    public AdSectionInfo viewableTimer;
    public boolean autoPlay;
    public float dragOffset;
    /**
     * Height the view can shrink by when fully collapsed, computed in onMeasure.
     */
    public int collapseDistance;
    /**
     * These offsets are the collapsed end points. onLayout recomputes them, and
     * applyCollapseProgress multiplies them by the progress value.
     */
    public float containerTranslationY;
    public float progressTranslationY;
    public float captionTranslationX;
    public float captionTranslationY;
    public float ctaTranslationY;
    public float overflowTranslationY;
    /**
     * Last applied progress, where 0 is expanded and 1 is collapsed. A repeated value is skipped.
     */
    public float collapseProgress;
    public FloaterDismissListener dismissListener;
    public final int contentSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_16);
    public final PlayerView videoPlayerView;
    public final View playButton;
    public final View loadingIndicator;
    public final VideoComponent videoController;
    public final FrameLayout videoContainer;
    public final FLProgressBar progressBar;
    public final TextView captionView;
    public final TextView labelView;
    public final TextView ctaView;
    public final View overflowButton;
    public final View dismissButton;
    public final ElapsedTimeTracker dragHelper;
    /**
     * Factor the label shrinks to when collapsed so it fits beside the dismiss button. A value of
     * 1 means no shrink.
     */
    public float labelScale;
    /**
     * Read once at construction from the ad configuration. When false, the overflow button is
     * hidden and never animated.
     */
    public final boolean reportButtonEnabled;
    public final PersistentVideoAdView selfView;
    public final VideoAdPlaybackListener playbackListener;

    public PersistentVideoAdView(Context context, int i) {
        super(context);
        // The getClass() calls on the context and on the looked-up views only force an early
        // NullPointerException, for example when a view id is missing from the inflated layout.
        context.getClass();
        LayoutInflater.from(context).inflate(i, this);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_12);
        setPadding(0, dimensionPixelSize, 0, dimensionPixelSize);
        setBackgroundColor(ToastUtils.resolveColor(R.attr.backgroundDefault, context));
        View findViewById = findViewById(R.id.persistent_video_ad_video_player_view);
        findViewById.getClass();
        this.videoPlayerView = (PlayerView) findViewById;
        View findViewById1 = findViewById(R.id.persistent_video_ad_video_play_button);
        findViewById1.getClass();
        this.playButton = findViewById1;
        View findViewById2 = findViewById(R.id.persistent_video_ad_video_loading_indicator);
        findViewById2.getClass();
        this.loadingIndicator = findViewById2;
        this.videoController = new VideoComponent(this.videoPlayerView, this.loadingIndicator, null);
        View findViewById3 = findViewById(R.id.persistent_video_ad_video_container);
        View containerView = (FrameLayout) findViewById3;
        containerView.setOnClickListener(new ViewClickHandler(this, containerView, (byte) 28));
        findViewById3.getClass();
        this.videoContainer = (FrameLayout) findViewById3;
        View findViewById4 = findViewById(R.id.persistent_video_ad_progress);
        findViewById4.getClass();
        this.progressBar = (FLProgressBar) findViewById4;
        View findViewById5 = findViewById(R.id.persistent_video_ad_caption);
        findViewById5.getClass();
        this.captionView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.persistent_video_ad_label);
        findViewById6.getClass();
        this.labelView = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.persistent_video_ad_cta);
        View ctaButton = (TextView) findViewById7;
        ctaButton.setOnClickListener(new ViewClickHandler(this, ctaButton, (byte) 29));
        findViewById7.getClass();
        this.ctaView = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.persistent_video_ad_overflow);
        findViewById8.setOnClickListener(new ContextViewClickHandler(context, this, findViewById8, (byte) 10));
        this.overflowButton = findViewById8;
        View findViewById9 = findViewById(R.id.persistent_video_ad_dismiss);
        findViewById9.getClass();
        // The dismiss button starts INVISIBLE and fully transparent. applyCollapseProgress reveals
        // it only near full collapse.
        findViewById9.setVisibility(View.INVISIBLE);
        findViewById9.setAlpha(0.0f);
        findViewById9.setOnClickListener(new MultiClickListener(this, (byte) 8));
        this.dismissButton = findViewById9;
        this.dragHelper = new ElapsedTimeTracker(this);
        this.labelScale = 1.0f;
        this.reportButtonEnabled = !AdConfig.current().getDisableAdReportButton();
        this.selfView = this;
        this.playbackListener = new VideoAdPlaybackListener(this, context);
    }

    @Override
    public final void applyCollapseProgress(float f) {
        float f2;
        float f3;
        float f4 = this.collapseProgress;
        if (f4 == f) {
            return;
        }
        this.collapseProgress = f;
        // Scale runs from 1 at f = 0 down to 0.5 at f = 1. For example, f = 0.4 gives 1 - 0.2 =
        // 0.8.
        float f5 = (f * (-0.5f)) + 1.0f;
        // f is clamped into 0..0.1 for the first fade value and into 0.9..1 for the second. So the
        // first value changes only early in the collapse and the second only late.
        float f6 = f > 0.1f ? 0.1f : f;
        float inverseLerp = 1.0f - ViewUtils2.inverseLerp(f6, 0.0f, 0.1f);
        float inverseLerp2 = ViewUtils2.inverseLerp(f < 0.9f ? 0.9f : f, 0.9f, 1.0f);
        // f2 uses the early fade value for f in 0..0.1 and the late one for f in 0.9..1, and is 0
        // between them. The label, call to action and overflow button are therefore transparent
        // for most of the transition.
        if (0.0f <= f && f <= 0.1f) {
            f2 = inverseLerp;
        } else {
            f2 = 0.9f <= f && f <= 1.0f ? inverseLerp2 : 0.0f;
        }
        View view = this.videoContainer;
        view.setScaleX(f5);
        view.setScaleY(f5);
        view.setTranslationY(this.containerTranslationY * f);
        View view2 = this.progressBar;
        view2.setScaleX(f5);
        view2.setTranslationY(this.progressTranslationY * f);
        View view3 = this.captionView;
        // Views that are already GONE are left alone, so the fade never brings them back. The
        // others become INVISIBLE once their alpha reaches 0.
        if (view3.getVisibility() != View.GONE) {
            view3.setAlpha(inverseLerp);
            f3 = 0.0f;
            view3.setVisibility(inverseLerp == 0.0f ? View.INVISIBLE : View.VISIBLE);
        } else {
            f3 = 0.0f;
        }
        View view4 = this.labelView;
        if (view4.getVisibility() != View.GONE) {
            // The label jumps to its collapsed offset and scale at f = 0.5 instead of sliding
            // there. f2 is 0 at that point, so the jump happens while the label is transparent.
            boolean z = f <= 0.5f;
            view4.setTranslationX(z ? f3 : this.captionTranslationX);
            view4.setTranslationY(z ? f3 : this.captionTranslationY);
            view4.setScaleX(z ? 1.0f : this.labelScale);
            view4.setScaleY(z ? 1.0f : this.labelScale);
            view4.setAlpha(f2);
        }
        View view5 = this.ctaView;
        if (view5.getVisibility() != View.GONE) {
            view5.setTranslationY(this.ctaTranslationY * f);
            view5.setAlpha(f2);
            view5.setVisibility(f2 == 0.0f ? View.INVISIBLE : View.VISIBLE);
        }
        // With the report button disabled, bindAd leaves the overflow view GONE and it is not
        // animated here.
        if (this.reportButtonEnabled) {
            View view6 = this.overflowButton;
            view6.setTranslationY(f * this.overflowTranslationY);
            view6.setAlpha(f2);
            view6.setVisibility(f2 == 0.0f ? View.INVISIBLE : View.VISIBLE);
        }
        View view7 = this.dismissButton;
        view7.setAlpha(inverseLerp2);
        view7.setVisibility(inverseLerp2 != 0.0f ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCollapseDistance() {
        return this.collapseDistance;
    }

    @Override
    public final void logImpression() {
        // The timer is created only once, and only if the item has a viewable-duration metric.
        // Without that metric it stays null and the later steps skip it.
        if (this.viewableTimer == null) {
            FeedItem feedItem = this.adItem;
            // adItem is set only by bindAd, so calling this before a bind throws.
            if (feedItem == null) {
                GsonHelper.throwUninitialized("adItem");
                throw null;
            }
            if (feedItem.getAdViewableDurationMetricValue() != null) {
                this.viewableTimer = new AdSectionInfo(this.videoPlayerView);
            }
        }
        AdSectionInfo adSectionInfo = this.viewableTimer;
        if (adSectionInfo != null) {
            adSectionInfo.start();
        }
        FeedItem feedItem2 = this.adItem;
        if (feedItem2 == null) {
            GsonHelper.throwUninitialized("adItem");
            throw null;
        }
        Ad flintAd = feedItem2.getFlintAd();
        if (flintAd != null) {
            // The last-seen time is written only while the ad has not yet logged an impression.
            // The verification session, if any, is told of every impression.
            if (!flintAd.impressionLogged) {
                SharedPreferences.Editor edit = AppPreferences.get().edit();
                edit.putLong("last_persistent_video_ad_seen", System.currentTimeMillis());
                edit.apply();
            }
            AdVerificationSession session = this.verificationSession;
            if (session != null) {
                session.onImpression();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the viewable timer when the view leaves the window. The timer object is kept and
        // is started again on the next impression.
        AdSectionInfo adSectionInfo = this.viewableTimer;
        if (adSectionInfo != null) {
            adSectionInfo.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = (i3 - i) - getPaddingRight();
        int height = i4 - i2;
        int paddingBottom = height - getPaddingBottom();
        int paddingTop = getPaddingTop();
        View view = this.videoContainer;
        // Each layoutAtTop result is added to the running top, which stacks the video, the
        // progress bar and the caption downward from the top padding.
        int progressTop = LayoutUtils.layoutAtTop(view, paddingTop, paddingLeft, paddingRight, 1) + paddingTop;
        View view2 = this.progressBar;
        int captionTop = LayoutUtils.layoutAtTop(view2, progressTop, paddingLeft, paddingRight, 1) + progressTop;
        int bottomRowTop = LayoutUtils.layoutAtTop(this.captionView, captionTop, paddingLeft, paddingRight, 3) + captionTop;
        View view3 = this.labelView;
        // The bottom row starts below the caption. The label sits on the left, the overflow button
        // at the right edge, and the call to action is right-aligned just left of the overflow
        // button.
        LayoutUtils.layoutAtLeft(view3, paddingLeft, bottomRowTop, paddingBottom, 16);
        View view4 = this.overflowButton;
        int ctaRight = paddingRight - LayoutUtils.layoutAtRight(view4, paddingRight, bottomRowTop, paddingBottom, 16);
        View view6 = this.ctaView;
        LayoutUtils.layoutAtRight(view6, ctaRight, bottomRowTop, paddingBottom, 16);
        int i5 = this.collapseDistance;
        View view5 = this.dismissButton;
        int max = Math.max(view3.getHeight(), view5.getHeight());
        // The dismiss button sits collapseDistance down, vertically centred in a row as tall as
        // the taller of the label and the dismiss button. This lines it up with the collapsed
        // label.
        LayoutUtils.layoutAtTop(view5, (max - view5.getHeight()) / 2 + i5, paddingLeft, paddingRight, 5);
        int i6 = this.contentSpacing;
        // These are the translations at full collapse. The video top moves to collapseDistance
        // plus one spacing, and the bottoms of the progress bar, call to action and overflow
        // button move to one spacing above the view's bottom.
        this.containerTranslationY = (i5 + i6) - view.getTop();
        int i7 = height - i6;
        this.progressTranslationY = i7 - view2.getBottom();
        // The label's right edge moves to the dismiss button's left edge, and its centre moves
        // onto the dismiss row. Because the label's pivot is at its right middle, scaling keeps
        // that edge in place.
        this.captionTranslationX = view5.getLeft() - view3.getRight();
        this.captionTranslationY = (max - view3.getHeight()) / 2 + i5 - view3.getTop();
        // The room for the collapsed label is the space left of the dismiss button, minus half the
        // video width and two spacings. For example, with the view at left 0, dismiss at 600, a
        // 640-wide video and spacing 16: 600 - 0 - 320 - 32 = 248, so a 310-wide label is scaled
        // by 0.8.
        float width = view5.getLeft() - i - view.getWidth() * 0.5f - i6 * 2;
        this.labelScale = width < view3.getWidth() ? width / view3.getWidth() : 1.0f;
        this.ctaTranslationY = i7 - view6.getBottom();
        this.overflowTranslationY = i7 - view4.getBottom();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        View view = this.videoContainer;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int paddingLeft = size - getPaddingLeft() - getPaddingRight() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
        // The video is measured EXACTLY to fill the available width with a 16:9 height. For
        // example, a width of 640 gives a height of 360.
        view.measure(View.MeasureSpec.makeMeasureSpec(paddingLeft, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(kotlin.math.MathKt.roundToInt(paddingLeft / (16.0f / 9.0f)), View.MeasureSpec.EXACTLY));
        int y = LayoutUtils.measuredHeightWithMargins(view);
        View view2 = this.progressBar;
        measureChildView(view2, i, i2);
        int y2 = LayoutUtils.measuredHeightWithMargins(view2) + y;
        View view3 = this.captionView;
        measureChildView(view3, i, i2);
        int y3 = LayoutUtils.measuredHeightWithMargins(view3) + y2;
        View view4 = this.ctaView;
        measureChildView(view4, i, i2);
        View view5 = this.overflowButton;
        measureChildView(view5, i, i2);
        int z = LayoutUtils.measuredWidthWithMargins(view4);
        int usedWidth = LayoutUtils.measuredWidthWithMargins(view5) + z;
        View view6 = this.labelView;
        // The label is measured with the call to action and overflow widths counted as used, so it
        // only gets the width left in the row.
        measureChildWithMargins(view6, i, usedWidth, i2, 0);
        int y4 = LayoutUtils.measuredHeightWithMargins(view4);
        // The bottom row is as tall as its tallest member, and it is stacked under the video,
        // progress bar and caption heights.
        int y6 = Math.max(y4, Math.max(LayoutUtils.measuredHeightWithMargins(view6), LayoutUtils.measuredHeightWithMargins(view5))) + y3;
        // The dismiss button is measured but not added to the height, because it overlays the
        // collapsed row.
        measureChildView(this.dismissButton, i, i2);
        int paddingBottom = getPaddingBottom() + (getPaddingTop() + y6);
        // When collapsed, the view keeps room for half the video height, the progress bar and two
        // spacings. For example, a total of 600 with progress 4, video 360 and spacing 16 gives
        // 600 - (4 + 180 + 16 + 16) = 384.
        this.collapseDistance = paddingBottom - (view2.getMeasuredHeight() + (((int) (view.getMeasuredHeight() * 0.5f)) + this.contentSpacing) + this.contentSpacing);
        // Top-left pivots make the video shrink toward its top-left corner and the progress bar
        // toward its left edge.
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        view6.setPivotX(view6.getWidth());
        view6.setPivotY(view6.getHeight() / 2.0f);
        view2.setPivotX(0.0f);
        setMeasuredDimension(size, paddingBottom);
    }

    @Override
    public final void reportViewDuration(long j) {
        // The timer is stopped before its state is read further down.
        AdSectionInfo adSectionInfo = this.viewableTimer;
        if (adSectionInfo != null) {
            adSectionInfo.stop();
        }
        FeedItem feedItem = this.adItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("adItem");
            throw null;
        }
        AdMetricValues adMetricValues = feedItem.getAdMetricValues();
        if (adMetricValues != null) {
            String viewed = adMetricValues.getViewed();
            if (viewed != null) {
                // This check fails when bindAd never found a playable media file, because
                // adManager is assigned only on that path.
                if (this.adManager == null) {
                    GsonHelper.throwUninitialized("adManager");
                    throw null;
                }
                AdController.logCountMetric(viewed, j, null, null, false);
            }
        }
        if (adSectionInfo != null) {
            ViewableState viewableState = (ViewableState) adSectionInfo.state;
            // Viewable duration is reported only when a timer exists and its state marks the ad as
            // viewable. It uses the timer's own duration rather than j.
            if (viewableState.viewable) {
                FeedItem feedItem2 = this.adItem;
                if (feedItem2 == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String adViewableDurationMetricValue = feedItem2.getAdViewableDurationMetricValue();
                if (adViewableDurationMetricValue != null) {
                    long j2 = viewableState.duration;
                    if (this.adManager == null) {
                        GsonHelper.throwUninitialized("adManager");
                        throw null;
                    }
                    AdController.logCountMetric(adViewableDurationMetricValue, j2, null, null, false);
                }
            }
        }
        AdVerificationSession session = this.verificationSession;
        if (session != null) {
            session.finish();
        }
        // The session is finished and dropped, so later impressions reach no session until bindAd
        // creates a new one.
        this.verificationSession = null;
    }

    @Override
    public final boolean setPlaybackActive(boolean z) {
        VideoComponent videoComponent = this.videoController;
        if (z) {
            videoComponent.play();
        } else {
            videoComponent.pause(false);
        }
        // Returns its argument after resuming or pausing the video and telling the drag helper of
        // the change.
        this.dragHelper.onVisibilityChanged(z);
        return z;
    }

    @Override
    public void setOnFloaterDismissListener(FloaterDismissListener floaterDismissListener) {
        this.dismissListener = floaterDismissListener;
    }

    @Override
    public PersistentVideoAdView getView() {
        return this.selfView;
    }

    public final void bindAd(AdController adManager, Section section, Ad ad, boolean z) {
        String uri;
        adManager.getClass();
        section.getClass();
        ad.getClass();
        VideoComponent videoComponent = this.videoController;
        // Playback and the drag offset are reset first, even when the ad has no item and nothing
        // else is changed.
        videoComponent.reset();
        this.dragOffset = 0.0f;
        FeedItem feedItem = ad.item;
        // Without an item, all fields from the previously bound ad stay in place.
        if (feedItem != null) {
            this.adItem = feedItem;
            this.adUnit = section;
            Vast vast = feedItem.getVAST();
            VastAd vastAd;
            List<Creative> creatives;
            Creative creative;
            Linear linear;
            List<MediaFile> mediaFiles;
            // Media files come only from the linear part of the VAST ad's first creative. Any
            // missing link in that chain hands null to selectMediaFile.
            if (vast != null && (vastAd = vast.getAd()) != null && (creatives = vastAd.getCreatives()) != null
                    && (creative = (Creative) kotlin.collections.CollectionsKt.firstOrNull(creatives)) != null && (linear = creative.getLinear()) != null) {
                mediaFiles = linear.getMediaFiles();
            } else {
                mediaFiles = null;
            }
            MediaFile mediaFile = VastUtils.selectMediaFile(mediaFiles);
            // Without a media URI, the ad item and section are updated, but the playback source,
            // manager, flags, session and texts keep their previous values.
            if (mediaFile != null && (uri = mediaFile.getUri()) != null) {
                this.videoUrl = uri;
                ItemFromServer itemFromServer = this.adItem;
                if (itemFromServer == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                videoComponent.loadVideo(uri, itemFromServer.getMimeType(), this.playbackListener);
                this.autoPlay = z;
                this.adManager = adManager;
                HashMap hashMap = adManager.adViewFlags;
                boolean[] zArr = (boolean[]) hashMap.get(ad);
                // One flag per tracked playback milestone, shared per ad
                if (zArr == null) {
                    zArr = new boolean[]{false, false, false, false, false};
                    hashMap.put(ad, zArr);
                }
                this.viewabilityFlags = zArr;
                FeedItem feedItem3 = this.adItem;
                if (feedItem3 == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                Ad flintAd = feedItem3.getFlintAd();
                List<VendorVerification> list = flintAd != null ? flintAd.vendor_verification_scripts : null;
                FeedItem feedItem4 = this.adItem;
                if (feedItem4 == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                Ad flintAd2 = feedItem4.getFlintAd();
                boolean z2 = flintAd2 != null ? flintAd2.impressionLogged : false;
                AdVerificationSession session;
                // A verification session is made only when the ad has vendor scripts, has not
                // logged an impression, and MetricsLogger is active. If creation fails, the error
                // is reported and no session is kept.
                if (list != null && !z2) {
                    Context context = getContext();
                    context.getClass();
                    PlayerView playerView = this.videoPlayerView;
                    playerView.getClass();
                    try {
                        if (MetricsLogger.enabled) {
                            session = new AdVerificationSession(playerView, context, list);
                        } else {
                            session = null;
                        }
                    } catch (Exception e) {
                        MetricsLogger.errorHandler.invoke(e, null);
                        session = null;
                    }
                } else {
                    session = null;
                }
                this.verificationSession = session;
                ItemFromServer itemFromServer2 = this.adItem;
                if (itemFromServer2 == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String caption = itemFromServer2.getCaption();
                ToastUtils.setData(this.captionView, caption);
                ItemFromServer itemFromServer3 = this.adItem;
                if (itemFromServer3 == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String cta_text = itemFromServer3.getCta_text();
                // cta_text is preferred, and the call-to-action text is used only when it is null.
                if (cta_text == null) {
                    ItemFromServer itemFromServer4 = this.adItem;
                    if (itemFromServer4 == null) {
                        GsonHelper.throwUninitialized("adItem");
                        throw null;
                    }
                    cta_text = itemFromServer4.getCallToActionText();
                }
                ToastUtils.setData(this.ctaView, cta_text);
                // GONE, so a disabled report button also gives up its width in the row that
                // onMeasure sizes.
                this.overflowButton.setVisibility(this.reportButtonEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
