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

import android.view.Gravity;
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
    public AdViewabilityTimer viewableTimer;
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
    public float labelTranslationX;
    public float labelTranslationY;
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
    public final ElapsedTimeTracker visibilityTracker;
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

    public PersistentVideoAdView(Context context, int layoutId) {
        super(context);
        // The getClass() calls on the context and on the looked-up views only force an early
        // NullPointerException, for example when a view id is missing from the inflated layout.
        context.getClass();
        LayoutInflater.from(context).inflate(layoutId, this);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_12);
        setPadding(0, dimensionPixelSize, 0, dimensionPixelSize);
        setBackgroundColor(ToastUtils.resolveColor(R.attr.backgroundDefault, context));
        View playerView = findViewById(R.id.persistent_video_ad_video_player_view);
        playerView.getClass();
        this.videoPlayerView = (PlayerView) playerView;
        View playButtonView = findViewById(R.id.persistent_video_ad_video_play_button);
        playButtonView.getClass();
        this.playButton = playButtonView;
        View loadingView = findViewById(R.id.persistent_video_ad_video_loading_indicator);
        loadingView.getClass();
        this.loadingIndicator = loadingView;
        this.videoController = new VideoComponent(this.videoPlayerView, this.loadingIndicator, null);
        View videoContainerView = findViewById(R.id.persistent_video_ad_video_container);
        View containerView = (FrameLayout) videoContainerView;
        containerView.setOnClickListener(new ViewClickHandler(this, containerView, (byte) 28));
        videoContainerView.getClass();
        this.videoContainer = (FrameLayout) videoContainerView;
        View progressView = findViewById(R.id.persistent_video_ad_progress);
        progressView.getClass();
        this.progressBar = (FLProgressBar) progressView;
        View captionTextView = findViewById(R.id.persistent_video_ad_caption);
        captionTextView.getClass();
        this.captionView = (TextView) captionTextView;
        View labelTextView = findViewById(R.id.persistent_video_ad_label);
        labelTextView.getClass();
        this.labelView = (TextView) labelTextView;
        View ctaTextView = findViewById(R.id.persistent_video_ad_cta);
        View ctaButton = (TextView) ctaTextView;
        ctaButton.setOnClickListener(new ViewClickHandler(this, ctaButton, (byte) 29));
        ctaTextView.getClass();
        this.ctaView = (TextView) ctaTextView;
        View overflowView = findViewById(R.id.persistent_video_ad_overflow);
        overflowView.setOnClickListener(new ContextViewClickHandler(context, this, overflowView, (byte) 10));
        this.overflowButton = overflowView;
        View dismissView = findViewById(R.id.persistent_video_ad_dismiss);
        dismissView.getClass();
        // The dismiss button starts INVISIBLE and fully transparent. applyCollapseProgress reveals
        // it only near full collapse.
        dismissView.setVisibility(View.INVISIBLE);
        dismissView.setAlpha(0.0f);
        dismissView.setOnClickListener(new MultiClickListener(this, (byte) 8));
        this.dismissButton = dismissView;
        this.visibilityTracker = new ElapsedTimeTracker(this);
        this.labelScale = 1.0f;
        this.reportButtonEnabled = !AdConfig.current().getDisableAdReportButton();
        this.selfView = this;
        this.playbackListener = new VideoAdPlaybackListener(this, context);
    }

    @Override
    public final void applyCollapseProgress(float progress) {
        float rowAlpha;
        float expandedOffset;
        if (this.collapseProgress == progress) {
            return;
        }
        this.collapseProgress = progress;
        // Scale runs from 1 at progress = 0 down to 0.5 at progress = 1. For example, progress =
        // 0.4 gives 1 - 0.2 = 0.8.
        float scale = (progress * (-0.5f)) + 1.0f;
        // progress is clamped into 0..0.1 for the early fade value and into 0.9..1 for the late
        // one. So the early value changes only early in the collapse and the late one only late.
        float earlyProgress = progress > 0.1f ? 0.1f : progress;
        float earlyFade = 1.0f - ViewUtils2.inverseLerp(earlyProgress, 0.0f, 0.1f);
        float lateFade = ViewUtils2.inverseLerp(progress < 0.9f ? 0.9f : progress, 0.9f, 1.0f);
        // rowAlpha uses the early fade value for progress in 0..0.1 and the late one for progress
        // in 0.9..1, and is 0 between them. The label, call to action and overflow button are
        // therefore transparent for most of the transition.
        if (0.0f <= progress && progress <= 0.1f) {
            rowAlpha = earlyFade;
        } else {
            rowAlpha = 0.9f <= progress && progress <= 1.0f ? lateFade : 0.0f;
        }
        View container = this.videoContainer;
        container.setScaleX(scale);
        container.setScaleY(scale);
        container.setTranslationY(this.containerTranslationY * progress);
        View progressView = this.progressBar;
        progressView.setScaleX(scale);
        progressView.setTranslationY(this.progressTranslationY * progress);
        View caption = this.captionView;
        // Views that are already GONE are left alone, so the fade never brings them back. The
        // others become INVISIBLE once their alpha reaches 0.
        if (caption.getVisibility() != View.GONE) {
            caption.setAlpha(earlyFade);
            expandedOffset = 0.0f;
            caption.setVisibility(earlyFade == 0.0f ? View.INVISIBLE : View.VISIBLE);
        } else {
            expandedOffset = 0.0f;
        }
        View label = this.labelView;
        if (label.getVisibility() != View.GONE) {
            // The label jumps to its collapsed offset and scale at progress = 0.5 instead of
            // sliding there. rowAlpha is 0 at that point, so the jump happens while the label is
            // transparent.
            boolean isFirstHalf = progress <= 0.5f;
            label.setTranslationX(isFirstHalf ? expandedOffset : this.labelTranslationX);
            label.setTranslationY(isFirstHalf ? expandedOffset : this.labelTranslationY);
            label.setScaleX(isFirstHalf ? 1.0f : this.labelScale);
            label.setScaleY(isFirstHalf ? 1.0f : this.labelScale);
            label.setAlpha(rowAlpha);
        }
        View cta = this.ctaView;
        if (cta.getVisibility() != View.GONE) {
            cta.setTranslationY(this.ctaTranslationY * progress);
            cta.setAlpha(rowAlpha);
            cta.setVisibility(rowAlpha == 0.0f ? View.INVISIBLE : View.VISIBLE);
        }
        // With the report button disabled, bindAd leaves the overflow view GONE and it is not
        // animated here.
        if (this.reportButtonEnabled) {
            View overflow = this.overflowButton;
            overflow.setTranslationY(progress * this.overflowTranslationY);
            overflow.setAlpha(rowAlpha);
            overflow.setVisibility(rowAlpha == 0.0f ? View.INVISIBLE : View.VISIBLE);
        }
        View dismiss = this.dismissButton;
        dismiss.setAlpha(lateFade);
        dismiss.setVisibility(lateFade != 0.0f ? View.VISIBLE : View.INVISIBLE);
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
                this.viewableTimer = new AdViewabilityTimer(this.videoPlayerView);
            }
        }
        AdViewabilityTimer timer = this.viewableTimer;
        if (timer != null) {
            timer.start();
        }
        FeedItem shownItem = this.adItem;
        if (shownItem == null) {
            GsonHelper.throwUninitialized("adItem");
            throw null;
        }
        Ad flintAd = shownItem.getFlintAd();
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
        AdViewabilityTimer timer = this.viewableTimer;
        if (timer != null) {
            timer.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = (right - left) - getPaddingRight();
        int height = bottom - top;
        int paddingBottom = height - getPaddingBottom();
        int paddingTop = getPaddingTop();
        View container = this.videoContainer;
        // Each layoutAtTop result is added to the running top, which stacks the video, the
        // progress bar and the caption downward from the top padding.
        int progressTop = LayoutUtils.layoutAtTop(container, paddingTop, paddingLeft, paddingRight, Gravity.CENTER_HORIZONTAL) + paddingTop;
        View progressView = this.progressBar;
        int captionTop = LayoutUtils.layoutAtTop(progressView, progressTop, paddingLeft, paddingRight, Gravity.CENTER_HORIZONTAL) + progressTop;
        int bottomRowTop = LayoutUtils.layoutAtTop(this.captionView, captionTop, paddingLeft, paddingRight, Gravity.LEFT) + captionTop;
        View label = this.labelView;
        // The bottom row starts below the caption. The label sits on the left, the overflow button
        // at the right edge, and the call to action is right-aligned just left of the overflow
        // button.
        LayoutUtils.layoutAtLeft(label, paddingLeft, bottomRowTop, paddingBottom, Gravity.CENTER_VERTICAL);
        View overflow = this.overflowButton;
        int ctaRight = paddingRight - LayoutUtils.layoutAtRight(overflow, paddingRight, bottomRowTop, paddingBottom, Gravity.CENTER_VERTICAL);
        View cta = this.ctaView;
        LayoutUtils.layoutAtRight(cta, ctaRight, bottomRowTop, paddingBottom, Gravity.CENTER_VERTICAL);
        int collapsedTop = this.collapseDistance;
        View dismiss = this.dismissButton;
        int max = Math.max(label.getHeight(), dismiss.getHeight());
        // The dismiss button sits collapseDistance down, vertically centred in a row as tall as
        // the taller of the label and the dismiss button. This lines it up with the collapsed
        // label.
        LayoutUtils.layoutAtTop(dismiss, (max - dismiss.getHeight()) / 2 + collapsedTop, paddingLeft, paddingRight, Gravity.RIGHT);
        int spacing = this.contentSpacing;
        // These are the translations at full collapse. The video top moves to collapseDistance
        // plus one spacing, and the bottoms of the progress bar, call to action and overflow
        // button move to one spacing above the view's bottom.
        this.containerTranslationY = (collapsedTop + spacing) - container.getTop();
        int collapsedBottom = height - spacing;
        this.progressTranslationY = collapsedBottom - progressView.getBottom();
        // The label's right edge moves to the dismiss button's left edge, and its centre moves
        // onto the dismiss row. Because the label's pivot is at its right middle, scaling keeps
        // that edge in place.
        this.labelTranslationX = dismiss.getLeft() - label.getRight();
        this.labelTranslationY = (max - label.getHeight()) / 2 + collapsedTop - label.getTop();
        // The room for the collapsed label is the space left of the dismiss button, minus half the
        // video width and two spacings. For example, with the view at left 0, dismiss at 600, a
        // 640-wide video and spacing 16: 600 - 0 - 320 - 32 = 248, so a 310-wide label is scaled
        // by 0.8.
        float width = dismiss.getLeft() - left - container.getWidth() * 0.5f - spacing * 2;
        this.labelScale = width < label.getWidth() ? width / label.getWidth() : 1.0f;
        this.ctaTranslationY = collapsedBottom - cta.getBottom();
        this.overflowTranslationY = collapsedBottom - overflow.getBottom();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        View container = this.videoContainer;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int videoWidth = size - getPaddingLeft() - getPaddingRight() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin;
        // The video is measured EXACTLY to fill the available width with a 16:9 height. For
        // example, a width of 640 gives a height of 360.
        container.measure(View.MeasureSpec.makeMeasureSpec(videoWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(kotlin.math.MathKt.roundToInt(videoWidth / (16.0f / 9.0f)), View.MeasureSpec.EXACTLY));
        int videoBottom = LayoutUtils.measuredHeightWithMargins(container);
        View progressView = this.progressBar;
        measureChildView(progressView, widthMeasureSpec, heightMeasureSpec);
        int progressBottom = LayoutUtils.measuredHeightWithMargins(progressView) + videoBottom;
        View caption = this.captionView;
        measureChildView(caption, widthMeasureSpec, heightMeasureSpec);
        int captionBottom = LayoutUtils.measuredHeightWithMargins(caption) + progressBottom;
        View cta = this.ctaView;
        measureChildView(cta, widthMeasureSpec, heightMeasureSpec);
        View overflow = this.overflowButton;
        measureChildView(overflow, widthMeasureSpec, heightMeasureSpec);
        int ctaWidth = LayoutUtils.measuredWidthWithMargins(cta);
        int usedWidth = LayoutUtils.measuredWidthWithMargins(overflow) + ctaWidth;
        View label = this.labelView;
        // The label is measured with the call to action and overflow widths counted as used, so it
        // only gets the width left in the row.
        measureChildWithMargins(label, widthMeasureSpec, usedWidth, heightMeasureSpec, 0);
        int ctaHeight = LayoutUtils.measuredHeightWithMargins(cta);
        // The bottom row is as tall as its tallest member, and it is stacked under the video,
        // progress bar and caption heights.
        int contentHeight = Math.max(ctaHeight, Math.max(LayoutUtils.measuredHeightWithMargins(label), LayoutUtils.measuredHeightWithMargins(overflow))) + captionBottom;
        // The dismiss button is measured but not added to the height, because it overlays the
        // collapsed row.
        measureChildView(this.dismissButton, widthMeasureSpec, heightMeasureSpec);
        int totalHeight = getPaddingBottom() + (getPaddingTop() + contentHeight);
        // When collapsed, the view keeps room for half the video height, the progress bar and two
        // spacings. For example, a total of 600 with progress 4, video 360 and spacing 16 gives
        // 600 - (4 + 180 + 16 + 16) = 384.
        this.collapseDistance = totalHeight - (progressView.getMeasuredHeight() + (((int) (container.getMeasuredHeight() * 0.5f)) + this.contentSpacing) + this.contentSpacing);
        // Top-left pivots make the video shrink toward its top-left corner and the progress bar
        // toward its left edge.
        container.setPivotX(0.0f);
        container.setPivotY(0.0f);
        label.setPivotX(label.getWidth());
        label.setPivotY(label.getHeight() / 2.0f);
        progressView.setPivotX(0.0f);
        setMeasuredDimension(size, totalHeight);
    }

    @Override
    public final void reportViewDuration(long durationMs) {
        // The timer is stopped before its state is read further down.
        AdViewabilityTimer timer = this.viewableTimer;
        if (timer != null) {
            timer.stop();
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
                AdController.logCountMetric(viewed, durationMs, null, null, false);
            }
        }
        if (timer != null) {
            ViewableState viewableState = (ViewableState) timer.state;
            // Viewable duration is reported only when a timer exists and its state marks the ad as
            // viewable. It uses the timer's own duration rather than durationMs.
            if (viewableState.viewable) {
                FeedItem viewedItem = this.adItem;
                if (viewedItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String adViewableDurationMetricValue = viewedItem.getAdViewableDurationMetricValue();
                if (adViewableDurationMetricValue != null) {
                    long viewableDuration = viewableState.duration;
                    if (this.adManager == null) {
                        GsonHelper.throwUninitialized("adManager");
                        throw null;
                    }
                    AdController.logCountMetric(adViewableDurationMetricValue, viewableDuration, null, null, false);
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
    public final boolean setPlaybackActive(boolean active) {
        VideoComponent videoComponent = this.videoController;
        if (active) {
            videoComponent.play();
        } else {
            videoComponent.pause(false);
        }
        // Returns its argument after resuming or pausing the video and telling the drag helper of
        // the change.
        this.visibilityTracker.onVisibilityChanged(active);
        return active;
    }

    @Override
    public void setOnFloaterDismissListener(FloaterDismissListener floaterDismissListener) {
        this.dismissListener = floaterDismissListener;
    }

    @Override
    public PersistentVideoAdView getView() {
        return this.selfView;
    }

    public final void bindAd(AdController adManager, Section section, Ad ad, boolean autoPlay) {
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
                this.autoPlay = autoPlay;
                this.adManager = adManager;
                HashMap hashMap = adManager.adViewFlags;
                boolean[] milestoneFlags = (boolean[]) hashMap.get(ad);
                // One flag per tracked playback milestone, shared per ad
                if (milestoneFlags == null) {
                    milestoneFlags = new boolean[]{false, false, false, false, false};
                    hashMap.put(ad, milestoneFlags);
                }
                this.viewabilityFlags = milestoneFlags;
                FeedItem verificationItem = this.adItem;
                if (verificationItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                Ad flintAd = verificationItem.getFlintAd();
                List<VendorVerification> list = flintAd != null ? flintAd.vendor_verification_scripts : null;
                FeedItem impressionItem = this.adItem;
                if (impressionItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                Ad flintAd2 = impressionItem.getFlintAd();
                boolean impressionLogged = flintAd2 != null ? flintAd2.impressionLogged : false;
                AdVerificationSession session;
                // A verification session is made only when the ad has vendor scripts, has not
                // logged an impression, and MetricsLogger is active. If creation fails, the error
                // is reported and no session is kept.
                if (list != null && !impressionLogged) {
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
                ItemFromServer captionItem = this.adItem;
                if (captionItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String caption = captionItem.getCaption();
                ToastUtils.setData(this.captionView, caption);
                ItemFromServer ctaItem = this.adItem;
                if (ctaItem == null) {
                    GsonHelper.throwUninitialized("adItem");
                    throw null;
                }
                String cta_text = ctaItem.getCta_text();
                // cta_text is preferred, and the call-to-action text is used only when it is null.
                if (cta_text == null) {
                    ItemFromServer callToActionItem = this.adItem;
                    if (callToActionItem == null) {
                        GsonHelper.throwUninitialized("adItem");
                        throw null;
                    }
                    cta_text = callToActionItem.getCallToActionText();
                }
                ToastUtils.setData(this.ctaView, cta_text);
                // GONE, so a disabled report button also gives up its width in the row that
                // onMeasure sizes.
                this.overflowButton.setVisibility(this.reportButtonEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}
