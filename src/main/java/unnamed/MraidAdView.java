/*
 * Shows an MRAID HTML ad inside a feed card and reports its visibility and clicks. bindItem runs
 * once per instance: it sizes the MraidView from the item's declared ad size, installs
 * native-feature and expand/close handlers, loads the item's script and styles the report button.
 * onMeasure scales the ad down to fit the space it gets and records the scaled size, which
 * onLayout then uses to position it. onViewAppeared, onTimeElapsed and onDetachedFromWindow drive
 * the viewable-duration timer, the verification session and impression logging. Every path that
 * reads contentItem ends in throw null when no item has been bound, so bindItem must run before
 * them.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import flipboard.model.ads.AdSize;
import flipboard.mraid.MraidView;

import java.util.List;

public final class MraidAdView extends ActionBarBase implements FeedItemView, TextAlignable, VisibilityListener {
    /**
     * Single descriptor that getMraidView hands to mraidViewHolder.getValue; index 0 is the only
     * entry.
     */
    public static final kotlin.reflect.KProperty[] PROPERTIES = { new kotlin.jvm.internal.PropertyReference1Impl(MraidAdView.class, "mraidView", "getMraidView()Lflipboard/mraid/MraidView;", 0) };

    /**
     * Read lazily through getItemSpaceOverflow; the constructor uses it as both top and bottom
     * padding, with no horizontal padding.
     */
    public final kotlin.Lazy itemSpaceOverflowProvider = ItemOrder.bindDimen(this, R.dimen.item_space_overflow);
    /**
     * Resolves the mraid_container child of the inflated layout; every access goes through
     * getMraidView.
     */
    public final kotlin.properties.ReadOnlyProperty mraidViewHolder = ItemOrder.bindView(this, R.id.mraid_container);
    /**
     * Receives every visibility change forwarded by setActive.
     */
    public final ElapsedTimeTracker visibilityTracker = new ElapsedTimeTracker(this);
    /**
     * Created lazily in onViewAppeared, and only for items with a viewable-duration metric value;
     * started on each appearance and stopped in onTimeElapsed and onDetachedFromWindow.
     */
    public AdViewabilityTimer viewabilityTimer;

    /**
     * Created for every instance, but added as a child only when the report button is enabled;
     * onMeasure and onLayout handle it either way.
     */
    public final ImageView adReportButton = new ImageView(getContext());
    /**
     * Scaled size of the ad, computed in onMeasure and read by onLayout to place it; both fields
     * are set on every measure pass.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Set once content has been loaded; bindItem returns early afterwards, so an instance never
     * reloads or switches items.
     */
    public boolean isLoaded;
    /**
     * Changed only by setLightBackground; chooses the background color applied in bindItem and the
     * black or white tint of the report button.
     */
    public boolean isLightBackground;
    public FeedItem contentItem;
    /**
     * Assigned by createViewabilityTracker, which leaves it null when viewability is disabled or
     * creation fails; finished and cleared on detach once an impression was logged.
     */
    public VerificationSession viewabilityTracker;
    public Action onMraidViewLoaded;
    /**
     * True when the declared ad size is 1 by 1; the ad then gets the full space with no padding
     * and no scaling.
     */
    public boolean isPlaceholderSize;

    @Override
    public FeedItem getItem() {
        // Returns the bound item; calling this before bindItem ends in throw null.
        FeedItem contentItem = this.contentItem;
        if (contentItem == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        }
        return contentItem;
    }

    private final int getItemSpaceOverflow() {
        return ((Number) itemSpaceOverflowProvider.getValue()).intValue();
    }

    public MraidAdView(final Context context) {
        super(context);
        AdRequestHelper helper = AdRequestHelper.instance;

        // Read once here, so a later config change does not add or remove the button on an
        // existing view.
        boolean disableAdReportButton = AdConfig.get().getDisableAdReportButton();

        View.inflate(this.getContext(), R.layout.item_mraid_ad, this);
        int space = getItemSpaceOverflow();
        // Padding is set here so that bindItem can clear it afterwards for placeholder-size ads.
        setPadding(0, space, 0, getItemSpaceOverflow());
        if (!disableAdReportButton) {
            this.adReportButton.setImageResource(R.drawable.ic_more_vert);
            // -2 is WRAP_CONTENT for both dimensions.
            this.adReportButton.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = this.getResources().getDimensionPixelSize(R.dimen.spacing_8);
            this.adReportButton.setPadding(padding, padding, padding, padding);
            this.addView(this.adReportButton);
        }
        this.adReportButton.setVisibility(disableAdReportButton ? View.GONE : View.VISIBLE);
    }

    private final MraidView getMraidView() {
        kotlin.reflect.KProperty property = PROPERTIES[0];
        return (MraidView) this.mraidViewHolder.getValue(this, property);
    }

    @Override
    public final void bindItem(Section section, Section sourceSection, final FeedItem item) {
        // Once loaded, further binds are ignored even for a different item; a null item leaves the
        // view unbound and contentItem unset.
        if (isLoaded || item == null) return;

        contentItem = item;
        if (isLightBackground) {
            Context context = getContext();
            context.getClass();
            setBackgroundColor(ToastUtils.resolveColor(R.attr.backgroundDefault, context));
        }

        ItemFromServer content = this.contentItem;
        if (content == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        } else {
            AdSize size = content.getSize();
            if (size != null) {
                // Updated only when the item has a size, so an item without one keeps the previous
                // value, which is false for a new view. Example: a 1 by 1 size sets the flag,
                // removes the padding below and makes onMeasure give the ad the full measure size.
                this.isPlaceholderSize = size.getWidth() == 1 && size.getHeight() == 1;
                ViewGroup.LayoutParams layoutParams = this.getMraidView().getLayoutParams();
                // Layout params hold the declared size converted from dp, for example 300 by 250
                // dp; onMeasure reads them as the unscaled child size.
                layoutParams.width = ViewUtils.dpToPx(size.getWidth(), this.getContext());
                layoutParams.height = ViewUtils.dpToPx(size.getHeight(), this.getContext());
            }

            if (this.isPlaceholderSize) {
                this.setPadding(0, 0, 0, 0);
            }

            this.getMraidView().setUserAgentFormatter(FormatUserAgentFunction.INSTANCE);
            // Only TEL and SMS are declared as supported native features.
            this.getMraidView().setSupportedFeatures(kotlin.collections.CollectionsKt.listOf(new MraidFeature[] { MraidFeature.TEL, MraidFeature.SMS }));
            // The browser handler captures sourceSection, which the view does not otherwise store.
            this.getMraidView().setMraidNativeFeatureOpenBrowser(new DispatchLambda2(this, sourceSection, (byte) 19));
            this.getMraidView().setMraidNativeFeatureCallTel(new MraidFeatureHandler(this, (byte) 0));
            this.getMraidView().setMraidNativeFeatureSendSms(new MraidFeatureHandler(this, (byte) 1));
            this.getMraidView().setMraidNativeFeaturePlayVideo(new MraidFeatureHandler(this, (byte) 2));

            // One ExpandState instance is shared by the expand and close handlers, so both act on
            // the same state.
            final AdBackCallback expandState = new AdBackCallback(this, (byte) 5, false);

            this.getMraidView().setMraidViewLoaded(new MraidLoadedHandler(this, (byte) 0));
            this.getMraidView().setMraidViewExpanded(new ExpandCollapseAction(this, expandState, (byte) 0));
            this.getMraidView().setMraidViewClosed(new ExpandCollapseAction(this, expandState, (byte) 1));

            FeedItem item2 = this.contentItem;
            if (item2 == null) {
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            } else {
                // Defaults to false when the item has no flint ad or the ad leaves
                // opensdk_preembedded unset.
                boolean preEmbedded = false;
                Ad ad = item2.getFlintAd();
                if (ad != null) {
                    Boolean opensdk_preembedded = ad.opensdk_preembedded;
                    if (opensdk_preembedded != null) {
                        preEmbedded = opensdk_preembedded;
                    }
                }

                MraidView mraidView = this.getMraidView();
                String html = this.contentItem.getScript();
                // A missing script loads as an empty string instead of failing.
                if (html == null) {
                    html = "";
                }

                mraidView.loadContent(html, preEmbedded);
                // Set only after loadContent returns, so a load that throws leaves the view
                // bindable again.
                this.isLoaded = true;
                Context context = this.getContext();
                context.getClass();
                // Uses the same rule as setLightBackground, black on a light background and white
                // otherwise, reapplied here so the tint matches the flag at bind time.
                int color = context.getColor(this.isLightBackground ? R.color.black : R.color.white);

                ImageView button = this.adReportButton;
                button.getClass();
                button.setImageTintList(ColorStateList.valueOf(color));
                // The click listener captures the bound item and sourceSection.
                button.setOnClickListener(new AdClickListener(this, sourceSection, item, (byte) 6));
            }
        }
    }

    @Override
    public final void onTimeElapsed(long elapsedTime) {
        // The timer is stopped before its state is read; nothing is reported when no timer exists.
        AdViewabilityTimer timer = this.viewabilityTimer;
        if (timer != null) {
            timer.stop();
        }

        if (timer != null) {
            ViewableState state = (ViewableState) timer.state;
            // Duration is logged only when the state is viewable and the item carries a
            // viewable-duration metric value, and it passes the state's duration.
            if (state.viewable) {
                FeedItem feedItem = this.contentItem;
                if (feedItem == null) {
                    GsonHelper.throwUninitialized("contentItem");
                    throw null;
                }

                String viewabilityDuration = feedItem.getAdViewableDurationMetricValue();
                if (viewabilityDuration != null) {
                    AdController.logCountMetric(viewabilityDuration, state.duration, null, null, false);
                }
            }
        }

    }

    @Override
    public final boolean hasTransparentBackground(int viewType) {
        return false;
    }

    @Override
    public MraidAdView getView() {
        return this;
    }

    public static final MraidView mraidViewOf(MraidAdView adView) {
        return adView.getMraidView();
    }

    public static final void createViewabilityTracker(MraidAdView adView) {
        // Requires the MraidView to have a WebView; the getClass call fails fast on null.
        WebView webView = adView.getMraidView().getWebView();
        webView.getClass();
        VerificationSession tracker = null;
        try {
            if (MetricsLogger.enabled) {
                tracker = new VerificationSession(webView);
            }
        } catch (Exception e) {
            // Any creation failure goes to MetricsLogger.errorHandler and leaves the tracker null
            // instead of propagating.
            MetricsLogger.errorHandler.invoke(e, null);
        }
        // Always overwrites the field, even with null.
        adView.viewabilityTracker = tracker;
    }

    public final Action getOnMraidViewLoaded() {
        return onMraidViewLoaded;
    }

    @Override
    public final boolean setActive(boolean visible) {
        // Forwards to visibilityTracker and returns the given flag unchanged.
        this.visibilityTracker.onVisibilityChanged(visible);
        return visible;
    }

    @Override
    public final boolean canDismiss() {
        return false;
    }

    @Override
    public final void onViewAppeared() {
        // The timer is built at most once per view, and only when a metric value exists; if the
        // value is absent, the check repeats on later appearances.
        if (this.viewabilityTimer == null) {
            FeedItem feedItem = this.contentItem;
            if (feedItem == null) {
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            }

            if (feedItem.getAdViewableDurationMetricValue() != null) {
                WebView webView = this.getMraidView().getWebView();
                this.viewabilityTimer = new AdViewabilityTimer(webView);
            }
        }

        AdViewabilityTimer timer = this.viewabilityTimer;
        if (timer != null) {
            // Started on every appearance, pairing with the stops in onTimeElapsed and
            // onDetachedFromWindow.
            timer.start();
        }

        FeedItem feedItem = this.contentItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        } else {
            Ad ad = feedItem.getFlintAd();
            if (ad != null) {
                VerificationSession tracker = this.viewabilityTracker;
                if (tracker != null) {
                    // onShown fires on every appearance with a flint ad, whether or not an
                    // impression was already logged.
                    tracker.onShown();
                }

                // Impression logging and onImpression happen only while impressionLogged is false;
                // items without a flint ad log nothing here.
                if (!ad.impressionLogged) {
                    AdController.logImpression(ad.getImpressionValue(), ImpressionType.IMPRESSION, ad.impression_tracking_urls, ad, this);

                    tracker = this.viewabilityTracker;
                    if (tracker != null) {
                        tracker.onImpression();
                    }
                }

            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The timer is stopped but kept, so a later onViewAppeared restarts the same instance.
        AdViewabilityTimer timer = this.viewabilityTimer;
        if (timer != null) {
            timer.stop();
        }

        FeedItem feedItem = this.contentItem;
        if (feedItem == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        } else {
            Ad ad = feedItem.getFlintAd();
            if (ad != null) {
                // The session is finished and dropped only after an impression; otherwise it is
                // kept for a later appearance.
                if (ad.impressionLogged) {
                    VerificationSession tracker = this.viewabilityTracker;
                    if (tracker != null) {
                        tracker.finish();
                    }

                    this.viewabilityTracker = null;
                }
            }

            super.onDetachedFromWindow();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int contentBottom = bottom - top - getPaddingBottom();
        int contentRight = right - left - getPaddingRight();
        // Offsets use the content box left after padding and the scaled size stored by onMeasure,
        // so measuring must come first; before that, both sizes are 0.
        int mraidViewLeft = ExceptionHelper.centered(contentRight - paddingLeft, this.measuredWidth, 2, paddingLeft);
        int mraidViewTop = ExceptionHelper.centered(contentBottom - paddingTop, this.measuredHeight, 2, paddingTop);
        // The report button below is placed against the bottom of the content box.
        LayoutUtils.layoutFromTop(this.getMraidView(), mraidViewTop, mraidViewLeft, contentRight, Gravity.START);

        LayoutUtils.layoutFromBottom(this.adReportButton, contentBottom, paddingLeft, contentRight, Gravity.END);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Placeholder ads fill the whole measure size exactly; padding is zero here because
        // bindItem cleared it.
        if (this.isPlaceholderSize) {
            this.measuredWidth = widthSize;
            this.measuredHeight = heightSize;

            int widthMeasure = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            int heightMeasure = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

            this.getMraidView().measure(widthMeasure, heightMeasure);
        } else {
            int childFullWidth = widthSize - (this.getPaddingLeft() + this.getPaddingRight());
            int childFullHeight = heightSize - (this.getPaddingTop() + this.getPaddingBottom());
            int childWidth = this.getMraidView().getLayoutParams().width;
            int childHeight = this.getMraidView().getLayoutParams().height;

            // The scale comes from the ratio of available content space to declared size. Example:
            // 1000 by 800 available and a 1200 by 600 ad give widthRatio 0.833 and heightRatio
            // 1.333; the ad is wider than tall and 800 exceeds 600 times 0.833, so the width ratio
            // is used, giving a scale of 0.833 and a 1000 by 500 result.
            float widthRatio = (float)childFullWidth / (float)childWidth;
            float heightRatio = (float)childFullHeight / (float)childHeight;
            if (childWidth > childHeight && (float)childFullHeight > (float)childHeight * widthRatio) {
                heightRatio = widthRatio;
            }

            // Capped at 1, so ads are only scaled down, never enlarged; one factor goes to both
            // axes to keep the aspect ratio.
            heightRatio = Math.min(heightRatio, 1.0F);
            this.getMraidView().setScaleX(heightRatio);
            this.getMraidView().setScaleY(heightRatio);

            this.measuredWidth = (int)((float)childWidth * heightRatio);
            this.measuredHeight = (int)((float)childHeight * heightRatio);

            // With the default center pivot, scaling shrinks the ad toward its middle; translating
            // by half the shrinkage, -100 and -50 in the example above, moves the visible content
            // back to the view's top-left corner.
            this.getMraidView().setTranslationX((float)(this.measuredWidth - childWidth) / 2.0F);
            this.getMraidView().setTranslationY((float)(this.measuredHeight - childHeight) / 2.0F);

            // The child is still measured at its full declared size; only the scale makes it look
            // smaller.
            int widthMeasure = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int heightMeasure = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            this.getMraidView().measure(widthMeasure, heightMeasure);
        }

        measureChildView(this.adReportButton, widthMeasureSpec, heightMeasureSpec);

        // The container always takes the full incoming sizes, whatever the ad size.
        this.setMeasuredDimension(widthSize, heightSize);
    }

    public final void destroyWebView() {
        // After this the WebView cannot show content, and because isLoaded stays set, bindItem
        // will not load content again.
        this.getMraidView().getWebView().destroy();
    }

    public final void trackClick() {
        ItemFromServer content = this.contentItem;
        if (content == null) {
            GsonHelper.throwUninitialized("contentItem");
            throw null;
        } else {
            List clickUrls = content.getClickTrackingUrls();
            FeedItem feedItem = this.contentItem;
            if (feedItem == null) {
                GsonHelper.throwUninitialized("contentItem");
                throw null;
            } else {
                // The flint ad may be null; it is passed to logClick as it is.
                Ad flintAd = feedItem.getFlintAd();
                feedItem = this.contentItem;
                if (feedItem == null) {
                    GsonHelper.throwUninitialized("contentItem");
                    throw null;
                } else {
                    NativeCustomFormatAd dfpAd = feedItem.getDfpNativeCustomTemplateAd();
                    // When the item also carries a DFP custom template ad, a task built on it runs
                    // through ViewUtils.execute before the click URLs are logged.
                    if (dfpAd != null) {
                        Boolean flag = AdController.debugFlag;
                        ViewUtils.runOnMainThread(new DispatchTask4(dfpAd, (byte) 23));
                    }

                    AdController.logClick(clickUrls, flintAd);
                }
            }
        }
    }

    public final void setLightBackground(boolean lightBackground) {
        Context context = this.getContext();
        context.getClass();
        // Updates the tint immediately; the background color is applied only in bindItem, so this
        // must be called before binding for the background to change.
        int color = context.getColor(lightBackground ? R.color.black : R.color.white);

        ImageView button = this.adReportButton;
        button.getClass();
        button.setImageTintList(ColorStateList.valueOf(color));
        this.isLightBackground = lightBackground;
    }

    public final void setOnMraidViewLoaded(Action value) {
        this.onMraidViewLoaded = value;
    }
}
