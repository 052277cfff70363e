/*
 * A card view that lays out one sponsored feed item: a title, an image or ad-provider video, an
 * excerpt, and a bottom row with the publisher logo, advertiser, call-to-action and overflow
 * button. bindItem fills the views and picks the aspect ratio. onMeasure and onLayout then size
 * and place them and derive the collapse offsets and scales that other code reads. onSessionStart
 * and onViewEnded bracket each viewing: they start and stop viewability tracking, play or pause ad
 * video and log view metrics. wrapInNativeAdView must run after bindItem, because it registers
 * only the media and icon views that bindItem made visible.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import java.util.List;

/**
 * Measures and places its children by hand in onMeasure and onLayout instead of relying on the
 * inflated layout's own rules, so adding a child view means updating both methods.
 */
public final class ConstructedNativeAdView extends ActionBarBase implements TextAlignable, ViewabilityTarget {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Required children found by id in the constructor; the casts fail at construction if the
     * inflated layout uses other view types.
     */
    public final TextView titleView, promotedTextView, ctaView;
    public final ImageView publisherLogoView, adChoicesIcon;
    public final FLMediaView flMediaView;
    public final View overflowButton;
    public final View backgroundView;

    /**
     * Chooses between two layouts. When true, the promoted text sits in its own row above the
     * image. Otherwise it stacks under the advertiser name inside the bottom row.
     */
    public final boolean titleFirst;
    /**
     * When non-null, onMeasure turns it into an AT_MOST height cap that replaces the parent's
     * height spec.
     */
    public final Integer fixedHeight;
    public final View dfpWrapper;
    public final TextView excerptView;
    public final TextView advertiserView;

    public final ViewGroup choicesContainer;
    public final View publisherLogoContainer;
    public final MediaView dfpMediaView;
    public final ImageView playButton;
    public final ImageView muteButton;
    public final View dismissButton;

    public final boolean showReportButton;

    public NativeAdView nativeAdView;

    /**
     * Pixel size of the spacing_16 dimension, used as the margin in the onLayout scale math.
     */
    public final int adSpacing;
    /**
     * Written by onLayout as collapseDistance minus the top of dfpWrapper, so it is stale until a
     * layout pass has run.
     */
    public float collapseOffset;
    /**
     * Written by onMeasure: the resolved height minus half of dfpWrapper's measured height.
     */
    public int collapseDistance;
    public float collapseProgress;
    public float ctaBottomOffset;
    public float overflowBottomOffset;
    public float promotedTextOffset;
    public float promotedTextGap;
    public float imageCenterOffset;
    /**
     * Width divided by height of the media. The initial 1.91 is kept only when bindItem finds no
     * image or video ratio. A value of 0 is replaced by a default in getImageOrVideoAspectRatio.
     */
    public float imageAspectRatio;
    public FeedItem adItem;
    public FeedItem contentItem;
    public float ctaScale;
    public float overflowScale;
    public float promotedTextScale;

    /**
     * Starts true and gates the play and pause calls in onSessionStart and onViewEnded.
     */
    public boolean hasDfpMedia;
    public boolean hasVideo;
    /**
     * Starts true, so the first session plays any ad video. onSessionStart clears it, and
     * onViewEnded sets it again only if videoWasPlaying.
     */
    public boolean shouldResumeVideo;
    /**
     * Lower bound on the media aspect ratio. It stays 0 unless bindItem raises it to 1.0, which
     * then limits the media to at most a square.
     */
    public float minAspectRatio;
    public boolean videoWasPlaying;

    /**
     * Created lazily in onSessionStart, only when the content item has a viewable-duration metric.
     */
    public AdViewabilityTimer viewabilityTimer;
    public final ElapsedTimeTracker viewabilityTracker;

    public Action onSessionBegun;
    public Action onSessionEnded;
    public ActionHandler3 onPageOffsetChanged;
    public FloaterDismissListener floaterDismissListener;

    /**
     * Inflates xmlRes into this view, so the layout must contain every id looked up below.
     * Initialising a final field with one of those ids missing fails here.
     */
    public ConstructedNativeAdView(Context context, int xmlRes, boolean title1stThen3rd, Integer fixedHeightBlah) {
        super(context);
        titleFirst = title1stThen3rd;
        fixedHeight = fixedHeightBlah;
        inflate(context, xmlRes, this);
        setBackgroundColor(ToastUtils.getAttrColor(R.attr.backgroundDefault, context));

        View v = findViewById(R.id.constructed_native_ad_title);
        titleView = (TextView) v;
        v = findViewById(R.id.constructed_native_ad_promoted_text);
        promotedTextView = (TextView) v;
        v = findViewById(R.id.constructed_native_ad_call_to_action);
        ctaView = (TextView) v;
        v = findViewById(R.id.constructed_native_ad_overflow_button);
        overflowButton = v;
        v = findViewById(R.id.constructed_native_ad_image);
        flMediaView = (FLMediaView) v;
        v = findViewById(R.id.constructed_native_ad_excerpt);
        excerptView = (TextView) v;
        v = findViewById(R.id.constructed_native_ad_advertiser);
        advertiserView = (TextView) v;
        v = findViewById(R.id.constructed_native_ad_dfp_wrapper);
        dfpWrapper = v;
        v = findViewById(R.id.constructed_native_ad_dfp_mediaview);
        dfpMediaView = (MediaView) v;
        v = findViewById(R.id.constructed_native_ad_choices_container);
        choicesContainer = (ViewGroup) v;
        v = findViewById(R.id.constructed_native_ad_publisher_logo_container);
        publisherLogoContainer = v;
        v = findViewById(R.id.constructed_native_ad_publisher_logo);
        publisherLogoView = (ImageView) v;
        v = findViewById(R.id.dfp_mediaview_play_button);
        playButton = (ImageView) v;
        v = findViewById(R.id.dfp_mediaview_mute_button);
        muteButton = (ImageView) v;
        // The dismiss button starts invisible and fully transparent; setVisibilityForAlpha is the
        // helper that later ties its visibility to its alpha.
        v = findViewById(R.id.persistent_video_ad_dismiss);
        v.setVisibility(View.INVISIBLE);
        v.setAlpha(0.0f);
        v.setOnClickListener(new ClickRouter(this, (byte) 8));
        dismissButton = v;

        v = findViewById(R.id.constructed_native_ad_background);
        backgroundView = v;

        // Built in code rather than inflated; bindItem adds it to choicesContainer only when the
        // item has an ad-choices image.
        adChoicesIcon = new ImageView(context);
        adChoicesIcon.setLayoutParams(new ViewGroup.LayoutParams(
                adChoicesIcon.getResources().getDimensionPixelSize(R.dimen.ad_choices_icon_width),
                adChoicesIcon.getResources().getDimensionPixelSize(R.dimen.ad_choices_icon_height)
        ));
        adChoicesIcon.setOnClickListener(new ViewClickHandler(adChoicesIcon, this, (byte) 5));
        adSpacing = getResources().getDimensionPixelSize(R.dimen.spacing_16);

        // Default callbacks are set here so that onOffsetChanged, onSessionStart and onViewEnded
        // can invoke them without null checks.
        viewabilityTracker = new ElapsedTimeTracker(this);
        onPageOffsetChanged = new ResultMapper((byte) 26);
        onSessionBegun = new DefaultValueProvider((byte) 4);
        onSessionEnded = new DefaultValueProvider((byte) 5);

        hasDfpMedia = true;
        shouldResumeVideo = true;
        imageAspectRatio = 1.91f;
        ctaScale = 1.0f;
        overflowScale = 1.0f;
        promotedTextScale = 1.0f;

        AdRequestHelper adRequestHelper = AdRequestHelper.instance;
        // The overflow (report) button is shown unless the current ad config disables it; the XOR
        // with true is a plain negation.
        showReportButton = AdConfig.current().getDisableAdReportButton() ^ true;
    }

    private final int getCollapseDistance() { return collapseDistance; }
    public final void setShouldResumeVideo(boolean shouldResume) { shouldResumeVideo = shouldResume; }
    public final boolean getShouldResumeVideo() { return shouldResumeVideo; }
    public final void setOnPageOffsetChanged(ActionHandler3 function) {
        onPageOffsetChanged = function;
    }

    public final void setOnSessionBegun(Action action) {
        onSessionBegun = action;
    }

    public final Action getOnSessionBegun() {
        return onSessionBegun;
    }

    public final void setOnSessionEnded(Action action) {
        onSessionEnded = action;
    }

    public final Action getOnSessionEnded() {
        return onSessionEnded;
    }

    public final ActionHandler3 getOnPageOffsetChanged() {
        return onPageOffsetChanged;
    }

    private final void setOnFloaterDismissListener(FloaterDismissListener listener) {
        this.floaterDismissListener = listener;
    }

    /**
     * Static access to the private collapseDistance getter; the value is meaningful only after a
     * measure pass.
     */
    public static final int collapseDistanceOf(ConstructedNativeAdView view) {
        return view.getCollapseDistance();
    }

    public static final void assignFloaterDismissListener(ConstructedNativeAdView view, FloaterDismissListener listener) {
        view.setOnFloaterDismissListener(listener);
    }

    /**
     * Does nothing more than store the ad item when it has no referred-to content item. All text,
     * images and listeners come from that content item, while the ad-provider objects come from
     * the ad item itself.
     */
    public final void bindItem(Section section, FeedItem item) {
        adItem = item;
        FeedItem refersTo = item.getRefersTo();
        if (refersTo != null) {
            contentItem = refersTo;
            boolean isDfpAd;
            // The ad counts as an ad-provider ad when the ad item carries a unified native ad or
            // the content item is a custom template ad. That choice picks the whole branch below.
            if (adItem.getDfpUnifiedNativeAd() == null) {
                isDfpAd = contentItem.isDfpCustomTemplateAd();
            } else {
                isDfpAd = true;
            }
            CharSequence authorDisplayName;
            // Advertiser text comes from the author name for ad-provider ads, from the sponsor for
            // other native ads, and otherwise from a built attribution in the tertiary text
            // colour.
            if (isDfpAd) {
                authorDisplayName = contentItem.getAuthorDisplayName();
            } else if (item.isNativeAd()) {
                authorDisplayName = contentItem.getSponsor();
            } else {
                Context context = getContext();
                Context context2 = getContext();
                authorDisplayName = AppUtils.buildAuthorAttribution(context, null, contentItem,
                        ToastUtils.getAttrColor(R.attr.textTertiary, context2), true, false, true);
            }
            // A custom template ad in a fixed-height card that is not a video is kept at least
            // square. For example, an image ratio of 0.8 becomes 1.0 in
            // getImageOrVideoAspectRatio.
            if (contentItem.isDfpCustomTemplateAd() && fixedHeight != null) {
                Ad flintAd = adItem.getFlintAd();
                if (flintAd != null && !flintAd.isDfpVideoAd()) {
                    minAspectRatio = 1.0f;
                }
            }
            ToastUtils.setData(titleView, contentItem.getStrippedTitle());
            String strippedExcerptText = contentItem.getStrippedExcerptText();
            // A null excerpt falls back to the subtitle before the view is filled or hidden.
            if (strippedExcerptText == null) {
                strippedExcerptText = contentItem.getSubtitle();
            }
            ToastUtils.setData(excerptView, strippedExcerptText);
            ToastUtils.setData(ctaView, contentItem.getCallToActionText());
            Context context = getContext();
            promotedTextView.setText(context.getString(contentItem.isDfpCustomTemplateAd()
                    ? R.string.sponsored_title : R.string.advertisement_slug));
            // Every optional view is hidden (8 is View.GONE) and choicesContainer is emptied
            // first, so each bind starts from one state and only the branches below reveal views.
            // Emptying choicesContainer also keeps the later addView of adChoicesIcon from failing
            // because the icon already has a parent.
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
            flMediaView.setScaleType(scaleType);
            flMediaView.reset();
            flMediaView.setVisibility(View.GONE);
            dfpWrapper.setVisibility(View.GONE);
            publisherLogoContainer.setVisibility(View.GONE);
            advertiserView.setVisibility(View.GONE);
            choicesContainer.removeAllViews();
            choicesContainer.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
            // 0 is View.VISIBLE.
            overflowButton.setVisibility(showReportButton ? View.VISIBLE : View.GONE);
            Image availableImage = contentItem.getAvailableImage();
            overflowButton.setOnClickListener(new ItemActionListener(section, item, (byte) 1));
            // The ad-provider branch returns early, so the ad-choices and logo-URL handling at the
            // end applies only to non-provider ads.
            if (isDfpAd) {
                ToastUtils.setData(advertiserView, authorDisplayName);
                NativeAd dfpUnifiedNativeAd = adItem.getDfpUnifiedNativeAd();
                float aspectRatio = 0.0f;
                if (dfpUnifiedNativeAd != null) {
                    MediaContent mediaContent = dfpUnifiedNativeAd.getMediaContent();
                    // For video, the provider's ratio wins. When it reports 0, the image's ratio
                    // is used, or 0 when there is no image, which getImageOrVideoAspectRatio turns
                    // into 1.77.
                    if (mediaContent != null && mediaContent.hasVideoContent()) {
                        this.hasVideo = true;
                        VideoController videoController = mediaContent.getVideoController();
                        setupVideoController(videoController);
                        dfpWrapper.setVisibility(View.VISIBLE);
                        this.imageAspectRatio = mediaContent.getAspectRatio() == 0.0f
                                ? (availableImage != null ? availableImage.aspectRatio() : 0.0f)
                                : mediaContent.getAspectRatio();
                    } else {
                        // dfpWrapper is shown even without video, so getImageOrVideoView sizes the
                        // wrapper rather than flMediaView for unified ads.
                        dfpWrapper.setVisibility(View.VISIBLE);
                        if (availableImage != null) {
                            this.imageAspectRatio = availableImage.aspectRatio();
                        }
                    }

                    NativeAd.Image icon = dfpUnifiedNativeAd.getIcon();
                    if (icon != null) {
                        Uri uri = icon.getUri();
                        if (uri != null) {
                            publisherLogoContainer.setVisibility(View.VISIBLE);
                            ImageRequestBuilder request = ImageLoader.with(getContext());
                            request.fallbackUrl = uri.toString();
                            request.loadInto(publisherLogoView);
                        }
                    }
                }

                // Custom template ads can be present alongside or instead of a unified ad. This
                // block may override the media, logo and aspect ratio set above.
                NativeCustomFormatAd customTemplateAd = adItem.getDfpNativeCustomTemplateAd();
                if (customTemplateAd != null) {
                    MediaContent content = null;
                    try {
                        content = customTemplateAd.getMediaContent();
                    } catch (NullPointerException e) {
                        // Treated as an ad without media content.
                    }
                    // Only a video is handed to dfpMediaView here. Without video, the static image
                    // is drawn by flMediaView, and taps on it are routed through handleAdClick.
                    if (content != null && content.hasVideoContent()) {
                        this.hasVideo = true;
                        VideoController videoController = content.getVideoController();
                        setupVideoController(videoController);
                        dfpWrapper.setVisibility(View.VISIBLE);
                        dfpMediaView.setMediaContent(content);
                        if (content.getAspectRatio() == 0.0f) {
                            if (availableImage != null) {
                                aspectRatio = availableImage.aspectRatio();
                            }
                        } else {
                            aspectRatio = content.getAspectRatio();
                        }
                        this.imageAspectRatio = aspectRatio;
                    } else if (availableImage != null) {
                        flMediaView.setVisibility(View.VISIBLE);
                        ImageRequestBuilder request = ImageLoader.with(getContext());
                        request.scaleType = ImageView.ScaleType.FIT_CENTER;
                        request.placeholderResId = R.drawable.light_gray_box;
                        request.setImage(availableImage);
                        request.into(flMediaView);
                        imageAspectRatio = availableImage.aspectRatio();
                        flMediaView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 3));
                    }

                    // The author image replaces any logo loaded from the unified ad's icon,
                    // because both load into publisherLogoView.
                    Image authorImage = contentItem.getAuthorImage();
                    if (authorImage != null) {
                        ImageRequestBuilder request = ImageLoader.with(getContext());
                        request.setImage(authorImage);
                        request.loadInto(publisherLogoView);
                        publisherLogoContainer.setVisibility(View.VISIBLE);
                        publisherLogoView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 4));
                    }

                    // Each tappable part gets its own listener instance, built with a different
                    // byte value.
                    titleView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 5));
                    ctaView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 6));
                    excerptView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 0));
                    advertiserView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 1));
                    backgroundView.setOnClickListener(new CustomAdClickListener(this, customTemplateAd, (byte) 2));
                }
                // The background view takes taps only when the config allows whitespace taps; in
                // that case wrapInNativeAdView also registers it as the headline.
                backgroundView.setVisibility(!AdConfig.current().getDisableWhitespaceTapsInDFPNativeAds() ? View.VISIBLE : View.GONE);
                return;
            }
            ToastUtils.setData(advertiserView, authorDisplayName);
            // Non-provider ads always use flMediaView; dfpWrapper stays hidden, so
            // getImageOrVideoView picks the image view.
            if (availableImage != null) {
                flMediaView.setVisibility(View.VISIBLE);
                ImageRequestBuilder request = ImageLoader.with(getContext());
                request.scaleType = scaleType;
                request.placeholderResId = R.drawable.light_gray_box;
                request.setImage(availableImage);
                request.into(flMediaView);
                imageAspectRatio = availableImage.aspectRatio();
            }
            // Ad-choices and logo images are loaded from plain URL strings through the request's
            // fallbackUrl field.
            String adChoicesImage = contentItem.getAdChoicesImage();
            if (adChoicesImage != null) {
                choicesContainer.setVisibility(View.VISIBLE);
                choicesContainer.addView(adChoicesIcon);
                ImageRequestBuilder request = ImageLoader.with(getContext());
                request.scaleType = scaleType;
                request.fallbackUrl = adChoicesImage;
                request.loadInto(adChoicesIcon);
            }
            String logoUrl = contentItem.getLogoUrl();
            if (logoUrl != null) {
                ImageRequestBuilder request = ImageLoader.with(getContext());
                request.fallbackUrl = logoUrl;
                request.loadInto(publisherLogoView);
                publisherLogoContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Play and mute buttons are shown and wired only when the controller reports custom controls
     * enabled. Lifecycle callbacks are always attached, so video events reach this view either
     * way.
     */
    public final void setupVideoController(VideoController videoController) {
        if (videoController.isCustomControlsEnabled()) {
            muteButton.setVisibility(View.VISIBLE);
            muteButton.setOnClickListener(new VideoSoundToggleListener(this, videoController, (byte) 0));
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new VideoSoundToggleListener(this, videoController, (byte) 1));
        }
        videoController.setVideoLifecycleCallbacks(new VideoCallbackHandler(this));
    }

    /**
     * Runs three steps in order. It opens the content's source URL through AdController with the
     * item's ad, logs the content's click-tracking URLs, then reports the click to the custom
     * format ad under the given asset name.
     */
    public final void handleAdClick(final NativeCustomFormatAd customFormatAd, final String clickType) {
        final FlipboardActivity activity = ToastUtils.findActivity(this);
        final Ad flintAd = this.adItem.getFlintAd();
        AdController.handleClick(null, activity, flintAd, this.contentItem.getSourceURL());
        final List<String> clickTrackingUrls = this.contentItem.getClickTrackingUrls();
        AdController.logClick(clickTrackingUrls, this.contentItem.getFlintAd());
        customFormatAd.performClick(clickType);
    }

    /**
     * Feeds the visibility flag to the elapsed-time tracker and then to the replaceable callback,
     * and returns the flag unchanged.
     */
    @Override
    public final boolean setActive(final boolean pageVisibility) {
        viewabilityTracker.onVisibilityChanged(pageVisibility);
        this.onPageOffsetChanged.invoke(pageVisibility);
        return pageVisibility;
    }

    /**
     * Ends one viewing. It stops the viewability timer, pauses provider video, logs metrics, then
     * notifies onSessionEnded.
     */
    @Override
    public final void onViewEnded(final long viewDurationMillis) {
        final AdViewabilityTimer viewabilityTimer = this.viewabilityTimer;
        if (viewabilityTimer != null) {
            viewabilityTimer.stop();
        }
        // If video was playing when the view ended, the resume flag is set so the next
        // onSessionStart plays it again.
        if (this.hasDfpMedia) {
            final MediaContent dfpMediaContent = this.adItem.getDfpMediaContent();
            if (dfpMediaContent != null) {
                final VideoController videoController = dfpMediaContent.getVideoController();
                if (videoController != null) {
                    videoController.pause();
                }
            }
            if (this.videoWasPlaying) {
                this.setShouldResumeVideo(true);
            }
        }
        // The viewed metric is logged with the full view duration, while the viewable-duration
        // metric is logged only when the timer reports viewable, using its own duration.
        final AdMetricValues adMetricValues = this.contentItem.getAdMetricValues();
        if (adMetricValues != null) {
            final String viewed = adMetricValues.getViewed();
            if (viewed != null) {
                AdController.logCountMetric(viewed, viewDurationMillis, null, null, false);
            }
        }
        if (viewabilityTimer != null) {
            // Reads the cached viewabilityTimer from above, which was stopped first, so the recorded
            // duration no longer grows.
            final ViewableState viewableState = (ViewableState) viewabilityTimer.viewableState;
            if (viewableState.viewable) {
                final String adViewableDurationMetricValue = this.contentItem.getAdViewableDurationMetricValue();
                if (adViewableDurationMetricValue != null) {
                    AdController.logCountMetric(adViewableDurationMetricValue, viewableState.duration, null, null, false);
                }
            }
        }
        this.onSessionEnded.invoke();
    }

    /**
     * Starts one viewing. The tracker is created at most once and only when there is a
     * viewable-duration metric to report.
     */
    @Override
    public final void onSessionStart() {
        if (this.viewabilityTimer == null) {
            if (this.contentItem.getAdViewableDurationMetricValue() != null) {
                this.viewabilityTimer = new AdViewabilityTimer(this);
            }
        }
        final AdViewabilityTimer viewabilityTimer = this.viewabilityTimer;
        if (viewabilityTimer != null) {
            viewabilityTimer.start();
        }
        // Plays provider video on the first session or after a session that ended with video
        // playing. The flag is then cleared whether or not anything played.
        if (this.shouldResumeVideo && this.hasDfpMedia) {
            final MediaContent dfpMediaContent = this.adItem.getDfpMediaContent();
            if (dfpMediaContent != null) {
                final VideoController videoController = dfpMediaContent.getVideoController();
                if (videoController != null) {
                    videoController.play();
                }
            }
        }
        setShouldResumeVideo(false);
        this.onSessionBegun.invoke();
    }

    /**
     * Clears this view's background and moves it into a new full-width, wrap-height NativeAdView
     * with spacing_16 padding and the default background colour. Because addView needs a
     * parentless child, this must run before the view is attached elsewhere and at most once.
     */
    public final NativeAdView wrapInNativeAdView() {
        setBackgroundResource(0);
        final NativeAdView nativeAdView = new NativeAdView(getContext());
        nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        final int dimensionPixelSize = nativeAdView.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_16);
        nativeAdView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        final Context context = nativeAdView.getContext();
        nativeAdView.setBackgroundColor(ToastUtils.getAttrColor(R.attr.backgroundDefault, context));
        nativeAdView.addView(this);
        final boolean disableWhitespaceTapsInDFPNativeAds = AdConfig.current().getDisableWhitespaceTapsInDFPNativeAds();
        // With whitespace taps allowed, the full-size background view is registered as the
        // headline, so a tap anywhere on the card counts as an ad click.
        if (!disableWhitespaceTapsInDFPNativeAds) {
            nativeAdView.setHeadlineView(this.backgroundView);
        }
        else {
            nativeAdView.setHeadlineView(this.titleView);
        }
        nativeAdView.setCallToActionView(this.ctaView);
        nativeAdView.setBodyView(this.excerptView);
        // Media and icon views are registered only if bindItem made them visible, so calling this
        // before bindItem registers neither.
        if (this.dfpWrapper.getVisibility() == View.VISIBLE) {
            nativeAdView.setMediaView(this.dfpMediaView);
        }
        nativeAdView.setAdvertiserView(this.advertiserView);
        if (this.publisherLogoContainer.getVisibility() == View.VISIBLE) {
            nativeAdView.setIconView(this.publisherLogoView);
        }
        return this.nativeAdView = nativeAdView;
    }

    /**
     * A ratio of 0 means unknown and falls back to 1.77 for video or 1.91 otherwise. The result is
     * raised to minAspectRatio, so with a minimum of 1.0 an unknown-ratio image stays 1.91 but 0.8
     * becomes 1.0.
     */
    private final float getImageOrVideoAspectRatio() {
        float minAspectRatio = this.minAspectRatio;
        float n = this.imageAspectRatio;
        if (n == 0.0f) {
            n = (this.hasVideo ? 1.77f : 1.91f);
        }
        return Math.max(minAspectRatio, n);
    }

    /**
     * dfpWrapper counts as the media view whenever it is visible (0 is View.VISIBLE); otherwise
     * flMediaView is used, even if it is hidden too.
     */
    private final View getImageOrVideoView() {
        return (this.dfpWrapper.getVisibility() == View.VISIBLE) ? this.dfpWrapper : this.flMediaView;
    }

    /**
     * Views that are GONE (8) are left untouched. Otherwise alpha 0 makes the view INVISIBLE (4)
     * and any other alpha makes it VISIBLE, so fully faded views stop taking touches.
     */
    public static final void setVisibilityForAlpha(final View view, final float alpha) {
        if (view.getVisibility() != View.GONE) {
            view.setAlpha(alpha);
            view.setVisibility((alpha == 0.0f) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Places children top-down, then fills a bottom row, then derives the collapse offsets and
     * scales from the final positions. Those values depend on dfpWrapper's bounds even when the
     * wrapper is hidden.
     */
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, int right, int bottom) {
        final int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        final int width = right - left;
        final int contentRight = width - this.getPaddingRight();
        final int height = bottom - top;
        final int contentBottom = height - this.getPaddingBottom();
        // A layout direction of 1 is right-to-left, in which case the row start moves to the right
        // content edge.
        final boolean isRtl = this.getLayoutDirection() == 1;
        final int start = isRtl ? contentRight : paddingLeft;
        LayoutUtils.layoutTop(this.backgroundView, paddingTop, paddingLeft, contentRight, 1);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getImageOrVideoView().getLayoutParams();
        if (this.titleFirst) {
            // The layout helpers return the placed height, so adding paddingTop gives the next
            // free y. In the title-first layout, the image starts below the promoted text.
            final int promotedBottom = LayoutUtils.layoutTop(this.promotedTextView, paddingTop, paddingLeft, contentRight, 8388611) + paddingTop;
            LayoutUtils.layoutTop(this.choicesContainer, paddingTop, this.promotedTextView.getMeasuredWidth() + paddingLeft, contentRight, 8388613);
            paddingTop = promotedBottom;
        }
        else {
            // Without a promoted-text row, the ad-choices icon is aligned with the image top,
            // offset by the image's top margin.
            LayoutUtils.layoutTop(this.choicesContainer, params.topMargin + paddingTop, paddingLeft, contentRight, 8388613);
        }
        final int imageBottom = LayoutUtils.layoutTop(this.getImageOrVideoView(), paddingTop, paddingLeft, contentRight, 1) + paddingTop;
        // Play and mute buttons are anchored to the media view's bottom edge, with mute placed
        // after the play button's right edge; both calls rely on the media view already having
        // been laid out above.
        LayoutUtils.layoutBottom(this.playButton, this.getImageOrVideoView().getBottom(), this.getImageOrVideoView().getLeft(), this.getImageOrVideoView().getRight(), 8388611);
        LayoutUtils.layoutBottom(this.muteButton, this.getImageOrVideoView().getBottom(), this.playButton.getRight(), this.getImageOrVideoView().getRight(), 8388611);
        final int titleBottom = LayoutUtils.layoutTop(this.titleView, imageBottom, paddingLeft, contentRight, 8388611) + imageBottom;
        LayoutUtils.layoutTop(this.excerptView, titleBottom, paddingLeft, contentRight, 8388611);
        final boolean showReportButton = this.showReportButton;
        int end;
        if (this.titleFirst) {
            // The bottom row's height is the tallest of logo, advertiser, call-to-action and
            // overflow, each with margins. The row is pinned to the bottom content edge.
            final int rowTop = contentBottom - kotlin.comparisons.ComparisonsKt.maxOf(LayoutUtils.getHeightWithMargins(this.publisherLogoContainer),
                    new int[]{LayoutUtils.getHeightWithMargins(this.advertiserView), LayoutUtils.getHeightWithMargins(this.ctaView),
                    LayoutUtils.getHeightWithMargins(this.overflowButton)});
            final int advertiserStart = start + LayoutUtils.layoutFromStart(this.publisherLogoContainer, start, rowTop, contentBottom, 16, isRtl);
            LayoutUtils.layoutFromStart(this.advertiserView, advertiserStart, rowTop, contentBottom, 16, isRtl);
            end = isRtl ? paddingLeft : contentRight;
            LayoutUtils.layoutFromEnd(this.overflowButton, end, rowTop, contentBottom, 16, isRtl);
            // The call-to-action ends where the overflow button starts only when that button is
            // shown. For example, with contentRight 1000 and a 48 px overflow button, it ends at
            // 952; in RTL the end edge moves right instead.
            if (showReportButton) {
                if (isRtl) {
                    end += this.overflowButton.getWidth();
                } else {
                    end -= this.overflowButton.getWidth();
                }
            }
            LayoutUtils.layoutFromEnd(this.ctaView, end, rowTop, contentBottom, 16, isRtl);
        }
        else {
            // Here the advertiser and promoted text stack in one column, so that column's height
            // is their sum, compared with logo, call-to-action and overflow.
            final int[] otherHeights = new int[3];
            final int logoHeight = LayoutUtils.getHeightWithMargins(this.publisherLogoContainer);
            final int advertiserHeight = LayoutUtils.getHeightWithMargins(this.advertiserView);
            otherHeights[0] = LayoutUtils.getHeightWithMargins(this.promotedTextView) + advertiserHeight;
            otherHeights[1] = LayoutUtils.getHeightWithMargins(this.ctaView);
            otherHeights[2] = LayoutUtils.getHeightWithMargins(this.overflowButton);
            final int rowHeight = kotlin.comparisons.ComparisonsKt.maxOf(logoHeight, otherHeights);
            final int rowTop = contentBottom - rowHeight;
            final int advertiserStart = start + LayoutUtils.layoutFromStart(this.publisherLogoContainer, start, rowTop, contentBottom, 16, isRtl);
            // Splits the spare row height evenly above and below the two stacked texts. For
            // example, a row of 100 with texts of 30 and 20 gives an inset of 25, so the
            // advertiser's top and the promoted text's bottom each sit 25 from the row edges.
            final int textInset = (rowHeight - LayoutUtils.getHeightWithMargins(this.advertiserView) - LayoutUtils.getHeightWithMargins(this.promotedTextView)) / 2;
            LayoutUtils.layoutFromStart(this.advertiserView, advertiserStart, rowTop + textInset, contentBottom, 48, isRtl);
            LayoutUtils.layoutFromStart(this.promotedTextView, advertiserStart, rowTop, contentBottom - textInset, 80, isRtl);
            end = isRtl ? paddingLeft : contentRight;
            LayoutUtils.layoutFromEnd(this.overflowButton, end, rowTop, contentBottom, 16, isRtl);
            if (showReportButton) {
                if (isRtl) {
                    end += this.overflowButton.getWidth();
                } else {
                    end -= this.overflowButton.getWidth();
                }
            }
            LayoutUtils.layoutFromEnd(this.ctaView, end, rowTop, contentBottom, 16, isRtl);
        }
        final int collapseDistance = this.collapseDistance;
        final int promotedHeight = this.promotedTextView.getHeight();
        // The dismiss button is centred on a band as tall as the taller of it and the promoted
        // text, placed collapseDistance from the top.
        final int rowMax = Math.max(promotedHeight, this.dismissButton.getHeight());
        LayoutUtils.layoutTop(this.dismissButton, (rowMax - this.dismissButton.getHeight()) / 2 + collapseDistance, paddingLeft, contentRight, 5);
        this.collapseOffset = (float)(collapseDistance - this.dfpWrapper.getTop());
        this.ctaBottomOffset = (float)(height - this.ctaView.getBottom());
        final float widthF = (float)width;
        final int adSpacing = this.adSpacing;
        // Room for a scaled call-to-action is the width minus half the media width minus
        // adSpacing. For example, 1080 - 500 - 48 = 532, so a 600 px button gets a scale of about
        // 0.887, while a button that fits keeps 1.0.
        final float ctaSpace = widthF - this.dfpWrapper.getWidth() * 0.5f - (float)adSpacing;
        this.ctaScale = ctaSpace < this.ctaView.getWidth() ? ctaSpace / this.ctaView.getWidth() : 1.0f;
        final float overflowSpace = widthF - this.dfpWrapper.getWidth() * 0.5f - (float)adSpacing;
        this.overflowBottomOffset = (float)(height - this.overflowButton.getBottom());
        this.overflowScale = overflowSpace < this.overflowButton.getWidth() ? ctaSpace / this.overflowButton.getWidth() : 1.0f;
        this.promotedTextGap = this.dismissButton.getLeft() - adSpacing - this.promotedTextView.getRight();
        // Vertical shift that would move the promoted text onto the dismiss button's band,
        // measured from its current top.
        this.promotedTextOffset = (rowMax - this.promotedTextView.getHeight()) / 2 + collapseDistance - this.promotedTextView.getTop();
        // Room for the promoted text is measured from the dismiss button's left edge back past one
        // spacing, half the media width and another spacing; the text shrinks only when it is
        // wider than that.
        final float promotedSpace = this.dismissButton.getLeft() - adSpacing - this.dfpWrapper.getWidth() * 0.5f - (float)adSpacing;
        this.promotedTextScale = promotedSpace < this.promotedTextView.getWidth() ? promotedSpace / this.promotedTextView.getWidth() : 1.0f;
        this.imageCenterOffset = this.collapseOffset - this.dfpWrapper.getHeight() * 0.5f;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Integer fixedHeight = this.fixedHeight;
        // The fixed height becomes an AT_MOST spec, so the card may end up shorter than
        // fixedHeight but never taller.
        final int heightSpec = fixedHeight != null
                ? View.MeasureSpec.makeMeasureSpec(fixedHeight.intValue(), Integer.MIN_VALUE) : heightMeasureSpec;
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int contentWidth = size - this.getPaddingLeft() - this.getPaddingRight();
        final int contentHeight = heightSize - this.getPaddingTop() - this.getPaddingBottom();
        this.measureChildView(this.choicesContainer, widthMeasureSpec, heightSpec);
        this.measureChildWithMargins(this.muteButton, widthMeasureSpec, widthMeasureSpec, heightSpec, 0);
        this.measureChildWithMargins(this.playButton, widthMeasureSpec, widthMeasureSpec, heightSpec, 0);
        this.measureChildWithMargins(this.titleView, widthMeasureSpec, 0, heightSpec, 0);
        // usedHeight tracks vertical space already claimed; the title is measured alone, and the
        // row items are measured against the space left under it.
        int usedHeight = LayoutUtils.getHeightWithMargins(this.titleView);
        this.measureChildWithMargins(this.publisherLogoContainer, widthMeasureSpec, 0, heightSpec, usedHeight);
        this.measureChildWithMargins(this.ctaView, widthMeasureSpec, 0, heightSpec, usedHeight);
        this.measureChildWithMargins(this.overflowButton, widthMeasureSpec, 0, heightSpec, usedHeight);
        int rowHeight;
        if (this.titleFirst) {
            this.measureChildWithMargins(this.promotedTextView, widthMeasureSpec, 0, heightSpec, usedHeight);
            usedHeight += LayoutUtils.getHeightWithMargins(this.promotedTextView);
            // The advertiser text gets the width left after the logo, call-to-action and overflow
            // button.
            final int rowWidth = LayoutUtils.getWidthWithMargins(this.publisherLogoContainer)
                    + LayoutUtils.getWidthWithMargins(this.ctaView) + LayoutUtils.getWidthWithMargins(this.overflowButton);
            this.measureChildWithMargins(this.advertiserView, widthMeasureSpec, rowWidth, heightSpec, usedHeight);
            rowHeight = kotlin.comparisons.ComparisonsKt.maxOf(LayoutUtils.getHeightWithMargins(this.publisherLogoContainer),
                    new int[]{LayoutUtils.getHeightWithMargins(this.advertiserView), LayoutUtils.getHeightWithMargins(this.ctaView),
                    LayoutUtils.getHeightWithMargins(this.overflowButton)});
        }
        else {
            final int rowWidth = LayoutUtils.getWidthWithMargins(this.publisherLogoContainer)
                    + LayoutUtils.getWidthWithMargins(this.ctaView) + LayoutUtils.getWidthWithMargins(this.overflowButton);
            this.measureChildWithMargins(this.advertiserView, widthMeasureSpec, rowWidth, heightSpec, usedHeight);
            this.measureChildWithMargins(this.promotedTextView, widthMeasureSpec, rowWidth, heightSpec, usedHeight);
            final int logoHeight = LayoutUtils.getHeightWithMargins(this.publisherLogoContainer);
            final int[] otherHeights = new int[3];
            final int advertiserHeight = LayoutUtils.getHeightWithMargins(this.advertiserView);
            otherHeights[0] = LayoutUtils.getHeightWithMargins(this.promotedTextView) + advertiserHeight;
            otherHeights[1] = LayoutUtils.getHeightWithMargins(this.ctaView);
            otherHeights[2] = LayoutUtils.getHeightWithMargins(this.overflowButton);
            rowHeight = kotlin.comparisons.ComparisonsKt.maxOf(logoHeight, otherHeights);
        }
        final int textHeight = rowHeight + usedHeight;
        // The media fills the content width at the chosen ratio. For example, 1000 px at 1.91
        // rounds to 524 px tall.
        int imageHeight = kotlin.math.MathKt.roundToInt(contentWidth / this.getImageOrVideoAspectRatio());
        // Unless the height is UNSPECIFIED (mode 0), the media shrinks so the text rows and its
        // margins still fit. A negative remainder is clamped to 0 before it reaches the EXACTLY spec.
        if (View.MeasureSpec.getMode(heightSpec) != 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getImageOrVideoView().getLayoutParams();
            imageHeight = Math.max(0, Math.min(contentHeight - textHeight - params.topMargin - params.bottomMargin, imageHeight));
        }
        // 1073741824 is MeasureSpec.EXACTLY, forcing the media view to exactly the content width
        // and the computed height.
        this.getImageOrVideoView().measure(View.MeasureSpec.makeMeasureSpec(contentWidth, 1073741824),
                View.MeasureSpec.makeMeasureSpec(imageHeight, 1073741824));
        int totalHeight = LayoutUtils.getHeightWithMargins(this.getImageOrVideoView()) + textHeight;
        // With an unbounded height the excerpt is measured at full size. Otherwise it gets as many
        // whole lines as fit; for example, 80 px left with 30 px lines gives 2 lines, and fewer
        // than one line hides it.
        if (View.MeasureSpec.getMode(heightSpec) == 0) {
            this.measureChildView(this.excerptView, widthMeasureSpec, heightSpec);
            totalHeight += LayoutUtils.getHeightWithMargins(this.excerptView);
        }
        else {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.excerptView.getLayoutParams();
            final int maxLines = (contentHeight - totalHeight - params.topMargin - params.bottomMargin) / this.excerptView.getLineHeight();
            if (maxLines < 1) {
                this.excerptView.setVisibility(View.GONE);
            }
            else {
                this.excerptView.setMaxLines(maxLines);
                this.measureChildWithMargins(this.excerptView, widthMeasureSpec, 0, heightSpec, totalHeight);
                totalHeight += LayoutUtils.getHeightWithMargins(this.excerptView);
            }
        }
        this.measureChildView(this.dismissButton, widthMeasureSpec, heightSpec);
        final int paddedHeight = this.getPaddingTop() + totalHeight;
        // Padding is added back and the total is reconciled with the height spec, which clamps it
        // under an AT_MOST or EXACTLY constraint.
        final int resolvedHeight = View.resolveSize(this.getPaddingBottom() + paddedHeight, heightSpec);
        // For example, a resolved height of 900 with a 400 px media wrapper gives a collapse
        // distance of 700.
        this.collapseDistance = resolvedHeight - (int)(this.dfpWrapper.getMeasuredHeight() * 0.5f);
        // Pivots set the anchors for the scales computed in onLayout. The media scales from its
        // top-left, the call-to-action and overflow from their bottom-right, and the promoted text
        // from its right centre. getWidth and getHeight return the last laid-out size, which is 0
        // before the first layout.
        this.dfpWrapper.setPivotX(0.0f);
        this.dfpWrapper.setPivotY(0.0f);
        this.ctaView.setPivotX((float)this.ctaView.getWidth());
        this.ctaView.setPivotY((float)this.ctaView.getHeight());
        this.overflowButton.setPivotX((float)this.overflowButton.getWidth());
        this.overflowButton.setPivotY((float)this.overflowButton.getHeight());
        this.promotedTextView.setPivotX((float)this.promotedTextView.getWidth());
        this.promotedTextView.setPivotY(this.promotedTextView.getHeight() / 2.0f);
        // The background is forced to the card's final height so it can cover the whole card as a
        // tap target.
        this.measureChildView(this.backgroundView, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(resolvedHeight, 1073741824));
        this.setMeasuredDimension(size, resolvedHeight);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Touches in the bottom padding are consumed here.
        if (motionEvent.getY() > this.getHeight() - this.getPaddingBottom()) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Stops viewability timing when the view leaves the window, even if onViewEnded was not
     * called.
     */
    @Override
    public final void onDetachedFromWindow() {
        final AdViewabilityTimer viewabilityTimer = this.viewabilityTimer;
        if (viewabilityTimer != null) {
            viewabilityTimer.stop();
        }
        super.onDetachedFromWindow();
    }
}
