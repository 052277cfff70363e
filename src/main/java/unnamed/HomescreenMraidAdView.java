/*
 * Hosts an MRAID ad creative inside a padded container, loads it from a FeedItem, scales it to
 * fit, and reports clicks, impressions and viewed time. setAd must run first, because the click
 * and tracking methods throw through GsonHelper.throwUninitialized while contentItem is null.
 * trackImpression also needs setAdManager when the item carries a flint ad. A visible cycle is
 * trackImpression, which starts the viewability tracker and verification session, then
 * trackViewDuration, which stops them and logs metrics. onMeasure stores the scaled size that
 * onLayout uses to place the MraidView.
 */
package unnamed;

import android.view.Gravity;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import flipboard.model.ads.AdSize;
import flipboard.mraid.MraidView;

import java.util.List;

public final class HomescreenMraidAdView extends ActionBarBase implements TextAlignable, VisibilityListener {
    /**
     * Resolves the MraidView with id homescreen_mraid_ad_container through the PROPERTIES entry;
     * every getMraidView() call goes through it.
     */
    public final ReadOnlyProperty mraidViewHolder;

    /**
     * onMeasure applies this value as an at-most limit on the height spec for non-fluid ads. Null
     * leaves the incoming spec unchanged.
     */
    public final Integer fixedWidth;

    /**
     * Set only after loadContent returns. While it is true, later setAd calls are ignored, so each
     * view loads one creative.
     */
    public boolean isAdSet;
    public FeedItem contentItem;
    public AdController adManager;
    /**
     * True when the ad size is exactly 1x1. Such ads lose their padding and are measured to fill
     * the incoming spec exactly instead of being scaled.
     */
    public boolean isFluidSize;
    /**
     * Scaled size of the MraidView from the last onMeasure, read by onLayout to centre the view.
     */
    public int measuredWidth;
    public int measuredHeight;

    /**
     * Receives every visibility change forwarded from onVisibilityChanged.
     */
    public final ElapsedTimeTracker visibilityTracker;
    /**
     * Created on the first trackImpression, and only if the item has a viewable-duration metric;
     * otherwise it stays null.
     */
    public AdViewabilityTimer viewabilityTracker;
    /**
     * Set by initVerificationSession, started in trackImpression, then finished and set to null in
     * trackViewDuration. A later impression has no session unless initVerificationSession runs
     * again.
     */
    public VerificationSession webViewBridge;

    public Action onMraidViewLoaded;
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(HomescreenMraidAdView.class, "mraidView",
            "getMraidView()Lflipboard/mraid/MraidView;", 0)};

    private final MraidView getMraidView() {
        return (MraidView) this.mraidViewHolder.getValue(this, PROPERTIES[0]);
    }

    /**
     * Padding is spacing_32 on the left and right and spacing_20 on the top and bottom, until
     * setAd finds a fluid ad and clears it.
     */
    public HomescreenMraidAdView(Context context, final Integer fixedWidth) {
        super(context);
        this.mraidViewHolder = ViewBindings.bindView(this, R.id.homescreen_mraid_ad_container);
        this.visibilityTracker = new ElapsedTimeTracker(this);
        inflate(context, R.layout.homescreen_mraid_ad_item, this);
        this.fixedWidth = fixedWidth;
        // Width matches the parent and height wraps the content.
        setLayoutParams(new MarginLayoutParams(-1, -2));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_20);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.spacing_32);
        setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
    }

    public static final MraidView mraidViewOf(HomescreenMraidAdView view) {
        return view.getMraidView();
    }

    /**
     * The session stays null when MeasurementSdk is disabled or when construction throws. The
     * exception goes to MeasurementSdk.errorHandler instead of propagating, so ad setup carries
     * on.
     */
    public static final void initVerificationSession(HomescreenMraidAdView view) {
        WebView webView = view.getMraidView().getWebView();
        webView.getClass();
        VerificationSession session = null;
        try {
            if (MetricsLogger.enabled) {
                session = new VerificationSession(webView);
            }
        } catch (Exception e) {
            MetricsLogger.errorHandler.invoke(e, null);
        }
        view.webViewBridge = session;
    }

    public void setAd(final FeedItem feedItem) {
        // A null item or a second call returns at once and changes nothing.
        if (this.isAdSet || feedItem == null) {
            return;
        }
        this.contentItem = feedItem;
        AdSize size = feedItem.getSize();
        // With no size, the layout params are left alone and isFluidSize keeps its previous value.
        if (size != null) {
            boolean isOnePixel = true;
            if (size.getWidth() != 1 || size.getHeight() != 1) {
                isOnePixel = false;
            }
            this.isFluidSize = isOnePixel;
            ViewGroup.LayoutParams layoutParams = getMraidView().getLayoutParams();
            // The MraidView's layout params get the ad size converted from dp by ViewUtils.dpToPx.
            // onMeasure later reads these values as the creative's unscaled size.
            layoutParams.width = ViewUtils.dpToPx(size.getWidth(), getContext());
            layoutParams.height = ViewUtils.dpToPx(size.getHeight(), getContext());
        }
        if (this.isFluidSize) {
            setPadding(0, 0, 0, 0);
        }

        getMraidView().setUserAgentFormatter(FormatUserAgentFunction.INSTANCE);
        getMraidView().setSupportedFeatures(kotlin.collections.CollectionsKt.listOf(new MraidFeature[]{MraidFeature.TEL, MraidFeature.SMS}));
        getMraidView().setMraidNativeFeatureOpenBrowser(new MraidFeatureHandler(this, (byte) 0));
        getMraidView().setMraidNativeFeatureCallTel(new MraidFeatureHandler(this, (byte) 1));
        getMraidView().setMraidNativeFeatureSendSms(new MraidFeatureHandler(this, (byte) 2));
        getMraidView().setMraidNativeFeaturePlayVideo(new MraidFeatureHandler(this, (byte) 3));
        // One callback instance is shared by the expanded and closed handlers.
        final ViewCallback callback = new ViewCallback(this, (byte) 4, false);
        getMraidView().setMraidViewLoaded(new MraidLoadedHandler(this, (byte) 0));
        getMraidView().setMraidViewExpanded(new MraidStateHandler(this, callback, (byte) 0));
        getMraidView().setMraidViewClosed(new MraidStateHandler(this, callback, (byte) 1));
        FeedItem feedItem2 = this.contentItem;
        if (feedItem2 == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        // preembedded is false unless the flint ad exists and its opensdk_preembedded flag is
        // non-null and true.
        Ad flintAd = feedItem2.getFlintAd();
        boolean preembedded = false;
        if (flintAd != null) {
            Boolean opensdk_preembedded = flintAd.opensdk_preembedded;
            if (opensdk_preembedded != null) {
                preembedded = opensdk_preembedded.booleanValue();
            }
        }
        MraidView mraidView = getMraidView();
        FeedItem feedItem3 = this.contentItem;
        if (feedItem3 == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        // A missing script loads as an empty string rather than skipping the load.
        String script = feedItem3.getScript();
        if (script == null) {
            script = "";
        }
        mraidView.loadContent(script, preembedded);
        // If loadContent throws, isAdSet stays false and setAd can be called again.
        this.isAdSet = true;
    }

    /**
     * Reads the click tracking URLs and the flint ad from contentItem. If the item has a DFP
     * custom-format ad, a DispatchTask4 of kind 23 wrapping that ad is posted to the main thread
     * first.
     */
    public void onAdClicked() {
        ItemFromServer itemFromServer = this.contentItem;
        if (itemFromServer == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        List<String> clickTrackingUrls = itemFromServer.getClickTrackingUrls();
        FeedItem feedItem = this.contentItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        Ad flintAd = feedItem.getFlintAd();
        FeedItem feedItem2 = this.contentItem;
        if (feedItem2 == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        NativeCustomFormatAd dfpCustomAd = feedItem2.getDfpNativeCustomTemplateAd();
        if (dfpCustomAd != null) {
            Boolean debugFlag = AdController.debugFlag;
            ViewUtils.runOnMainThread(new DispatchTask4(dfpCustomAd, (byte) 23));
        }
        // Runs whether or not a DFP ad exists, and flintAd may be null here.
        AdController.logClick(clickTrackingUrls, flintAd);
    }


    /**
     * Forwards the change to visibilityTracker and returns the flag unchanged.
     */
    @Override
    public boolean setActive(boolean visible) {
        this.visibilityTracker.onVisibilityChanged(visible);
        return visible;
    }

    @Override
    public void trackImpression() {
        // The tracker is created once and reused on later impressions, while startTracking runs on
        // every call.
        if (viewabilityTracker == null) {
            FeedItem item = contentItem;
            if (item == null) {
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            }
            if (item.getAdViewableDurationMetricValue() != null) {
                viewabilityTracker = new AdViewabilityTimer(getMraidView().getWebView());
            }
        }
        if (viewabilityTracker != null) {
            viewabilityTracker.startTracking();
        }
        if (webViewBridge != null) {
            webViewBridge.start();
        }
        FeedItem feedItem = contentItem;
        Ad ad;
        if (feedItem != null) {
            ad = feedItem.getFlintAd();
        } else {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        // Impressions are sent only for items with a flint ad, and this path requires adManager to
        // be set. The call carries the ad's impression URLs, the verification session and this
        // view.
        if (ad != null) {
            AdController videoAdManager = getAdManager();
            List<String> impressionTrackingUrls = ad.impression_tracking_urls;
            ImpressionType impressionType = ImpressionType.IMPRESSION;
            VerificationSession webViewBridge = this.webViewBridge;
            videoAdManager.getClass();
            AdController.trackImpression(ad, impressionTrackingUrls, impressionType, webViewBridge, this);
        }
    }


    @Override
    public void trackViewDuration(long duration) {
        // The tracker is stopped before its result is read below.
        AdViewabilityTimer viewabilityTracker = this.viewabilityTracker;
        if (viewabilityTracker != null) {
            viewabilityTracker.stopTracking();
        }
        FeedItem feedItem = contentItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        // The viewed metric, when present, is logged with the duration the caller passes in.
        AdMetricValues adMetricValues = feedItem.getAdMetricValues();
        if (adMetricValues != null) {
            String viewed = adMetricValues.getViewed();
            if (viewed != null) {
                AdController.logCountMetric(viewed, duration, null, null, false);
            }
        }
        // The viewable-duration metric is logged with the tracker's own viewableDuration, and only
        // when its result reports the ad as viewable.
        if (viewabilityTracker != null) {
            ViewableState result = (ViewableState) viewabilityTracker.result;
            if (result.viewable) {
                FeedItem feedItem2 = contentItem;
                if (feedItem2 == null) {
                    GsonHelper.throwUninitialized("contentItem");
                    throw null;
                }
                String adViewableDurationMetricValue = feedItem2.getAdViewableDurationMetricValue();
                if (adViewableDurationMetricValue != null) {
                    AdController.logCountMetric(adViewableDurationMetricValue, result.duration, null, null, false);
                }
            }
        }

        if (webViewBridge != null) {
            webViewBridge.finish();
        }
        // Clearing the field means the next trackImpression starts no session.
        webViewBridge = null;
    }

    /**
     * Stops viewability tracking and destroys the MraidView's WebView, which must not be used
     * after this.
     */
    public void destroy() {
        AdViewabilityTimer viewabilityTracker = this.viewabilityTracker;
        if (viewabilityTracker != null) {
            viewabilityTracker.stopTracking();
        }
        getMraidView().getWebView().destroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the viewability tracker is stopped on detach; webViewBridge is not finished here.
        AdViewabilityTimer viewabilityTracker = this.viewabilityTracker;
        if (viewabilityTracker != null) {
            viewabilityTracker.stopTracking();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reports the full spec width, and a height equal to padding plus the scaled ad height, or
     * simply the spec height for fluid ads.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        Integer num = this.fixedWidth;
        if (num != null && !this.isFluidSize) {
            // The mode is AT_MOST, so the height spec becomes at most
            // fixedWidth pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(num.intValue(), MeasureSpec.AT_MOST);
        }
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (this.isFluidSize) {
            this.measuredWidth = specWidth;
            this.measuredHeight = specHeight;
            // The specs are EXACTLY, so a fluid ad is measured to exactly the
            // available size.
            getMraidView().measure(MeasureSpec.makeMeasureSpec(this.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.measuredHeight, MeasureSpec.EXACTLY));
            size = specHeight;
        } else {
            // Width and height that remain inside the padding.
            int paddingLeft = (specWidth - getPaddingLeft()) - getPaddingRight();
            int paddingLeft2 = (specHeight - getPaddingTop()) - getPaddingBottom();
            ViewGroup.LayoutParams layoutParams = getMraidView().getLayoutParams();
            int width = layoutParams.width;
            int height = layoutParams.height;
            // Example: a 300x250 creative with 150 px of width and 1000 px of height available
            // gives widthScale 0.5. Because 300 > 250 and 1000 > 125, the width scale is kept and
            // the ad is drawn at 150x125.
            float widthScale = ((float) paddingLeft) / ((float) width);
            float scale = widthScale;
            // Fit to the available height unless the height is unbounded or a wide ad would overflow it.
            if (MeasureSpec.getMode(heightMeasureSpec) != 0
                    && (width <= height || !(((float) paddingLeft2) > ((float) height) * widthScale))) {
                // With 600 px of width and 400 px of height available, widthScale is 2. Since 400
                // is not above 500, scale becomes 400/250 = 1.6.
                scale = ((float) paddingLeft2) / ((float) height);
            }
            // The ad is never scaled up; in the second example, min clamps 1.6 to 1.0, so the ad
            // stays at 300x250.
            float min = Math.min(scale, 1.0f);
            getMraidView().setScaleX(min);
            getMraidView().setScaleY(min);
            this.measuredWidth = (int) (((float) width) * min);
            this.measuredHeight = (int) (min * ((float) height));
            // Scaling pivots on the view's centre by default, so shifting by half the size
            // difference aligns the scaled content with the child's top-left corner. For 300x250
            // at 0.5, the shift is -75 and -62.5.
            getMraidView().setTranslationX(((float) (this.measuredWidth - width)) / 2.0f);
            getMraidView().setTranslationY(((float) (this.measuredHeight - height)) / 2.0f);
            // The child is measured at its unscaled size; scaling only changes how it is drawn.
            getMraidView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The reported height is padding plus the scaled height, for example 125 plus the top
            // and bottom padding.
            size = getPaddingBottom() + (getPaddingTop() + this.measuredHeight);
        }

        setMeasuredDimension(specWidth, size);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = (bottom - top) - getPaddingBottom();
        int paddingRight = (right - left) - getPaddingRight();
        // Places the scaled box inside the padded area using the sizes stored by onMeasure.
        // ExceptionHelper.centered receives the available extent, the content size, 2 and the
        // start offset.
        int childLeft = ExceptionHelper.centered(paddingRight - paddingLeft, this.measuredWidth, 2, paddingLeft);
        int childTop = ExceptionHelper.centered(paddingBottom - paddingTop, this.measuredHeight, 2, paddingTop);
        LayoutUtils.layoutView(getMraidView(), childTop, childLeft, paddingRight, Gravity.START);
    }

    /**
     * Throws through GsonHelper.throwUninitialized when setAdManager was never called. The throw
     * null after it ends the call with a NullPointerException if that helper ever returns.
     */
    public final AdController getAdManager() {
        AdController videoAdManager = this.adManager;
        if (videoAdManager != null) {
            return videoAdManager;
        }
        GsonHelper.throwUninitialized("adManager");
        throw null;
    }

    public final Action getOnMraidViewLoaded() {
        return this.onMraidViewLoaded;
    }

    public final void setAdManager(AdController adManager) {
        this.adManager = adManager;
    }

    public final void setOnMraidViewLoaded(Action action) {
        this.onMraidViewLoaded = action;
    }
}
