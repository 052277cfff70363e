/*
 * Shows one ad inside a feed card: an ad view supplied from outside, centred in the card, plus an
 * optional menu button for reporting the ad. setPublisherAdView must run before bind,
 * measuring, layout or visibility changes, because getPublisherAdView throws while it is unset.
 * Visibility changes pass through an ElapsedTimeTracker, which calls startTracking and onViewed
 * here; these log the impression and the viewed and viewable durations of the bound item.
 * Full-bleed items take the size offered by the parent, and others use the ad view's own ad size.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;

public final class FeedAdView extends ActionBarBase implements FeedItemView, TextAlignable, ElapsedTimeListener {
   /**
    * Set by the first successful bind. Later binds are ignored, so the ad view is added to
    * this layout only once.
    */
   public boolean bound;
   /**
    * When true, the card hides itself as it is attached to a window; onVisibilityChanged(true)
    * shows it again.
    */
   public boolean flipping;
   public FeedItem feedItem;
   public boolean fromBriefing;
   public boolean fullBleed;
   /**
    * Last size pushed to the ad view, in pixels. New ad sizes are set only when this changes.
    */
   public int measuredHeight;
   public int measuredWidth;
   /**
    * Created lazily in startTracking, and only when the ad view is set and the item has a
    * viewable-duration metric; null otherwise.
    */
   public AdViewabilityTimer viewabilityTracker;
   public AdManagerAdView publisherAdView;
   public final ImageView reportButton;
   public final boolean showReportButton;
   /**
    * Reports back to this view through its ElapsedTimeListener methods.
    */
   public final ElapsedTimeTracker visibilityTracker;

   public FeedAdView(Context context) {
      super(context);
      this.visibilityTracker = new ElapsedTimeTracker(this);
      AdRequestHelper adRequestHelper = AdRequestHelper.instance;
      // The config is read once here. The button is always created so onAttachedToWindow and
      // onLayout can use it, but it is styled and added only when reporting is enabled.
      boolean disableAdReportButton = AdConfig.getInstance().getDisableAdReportButton();
      this.showReportButton = !disableAdReportButton;
      int padding = this.getResources().getDimensionPixelSize(R.dimen.spacing_8);
      AppSessionManager sessionManager = AppSessionManager.instance;
      FlipboardActivity activity = sessionManager.currentActivity;
      int tintColor;
      // The tint is white when there is a current activity in dark mode. Otherwise it is black,
      // including when there is no current activity.
      if (activity != null && ToastUtils.isDarkMode(activity)) {
         tintColor = R.color.white;
      } else {
         tintColor = R.color.black;
      }

      ImageView button = new ImageView(this.getContext());
      this.reportButton = button;
      if (!disableAdReportButton) {
         button.setImageResource(R.drawable.ic_more_vert);
         button.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
         button.setPadding(padding, padding, padding, padding);
         Context buttonContext = this.getContext();
         button.setImageTintList(ColorStateList.valueOf(buttonContext.getColor(tintColor)));
         this.addView(button);
      }

   }

   @Override
   public final void bind(Section section, Section parentSection, FeedItem item) {
      if (this.bound) {
         return;
      }

      // A null item leaves the view unbound, so a later call with an item can still bind it.
      if (item == null) {
         return;
      }

      this.feedItem = item;
      this.fullBleed = item.isMraidFullBleed();
      int verticalMargin = this.getResources().getDimensionPixelSize(R.dimen.spacing_10);
      // The ad's height in dp becomes the layout height in pixels through dpToPx, with vertical
      // margins added on both sides. With no ad size yet, the height is 0.
      AdSize adSize = this.getPublisherAdView().getAdSize();
      float adHeight;
      if (adSize != null) {
         adHeight = (float)adSize.getHeight();
      } else {
         adHeight = 0.0F;
      }

      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, ViewUtils.dpToPx(adHeight, this.getContext()));
      params.setMargins(params.leftMargin, verticalMargin, params.rightMargin, verticalMargin);
      this.getPublisherAdView().setLayoutParams(params);
      this.addView(this.getPublisherAdView());
      // The report button's click handler captures the parent section and the item being bound.
      View.OnClickListener clickListener = new AdClickListener(this, parentSection, item, (byte) 3);
      this.reportButton.setOnClickListener(clickListener);
      this.bound = true;
   }

   public final boolean getFullBleed() {
      return this.fullBleed;
   }

   @Override
   public FeedItem getItem() {
      return this.feedItem;
   }

   /**
    * Throws an uninitialized-property exception instead of returning null, so every caller depends
    * on setPublisherAdView having run.
    */
   public final AdManagerAdView getPublisherAdView() {
      AdManagerAdView adView = this.publisherAdView;
      if (adView == null) {
         GsonHelper.throwUninitializedPropertyAccessException("publisherAdView");
         throw null;
      } else {
         return adView;
      }
   }

   @Override
   public FeedAdView getView() {
      return this;
   }

   @Override
   public final boolean isFullBleed() {
      return this.fullBleed;
   }

   public final boolean isHandled(int action) {
      return false;
   }

   @Override
   public final boolean setActive(boolean visible) {
      // The tracker runs first, so its start callback and impression logging happen before the ad
      // view resumes, and its end callback happens before the ad view pauses. Showing the card
      // also undoes the hiding done while flipping.
      this.visibilityTracker.onVisibilityChanged(visible);
      if (visible) {
         this.setVisibility(VISIBLE);
         this.getPublisherAdView().resume();
      } else {
         this.getPublisherAdView().pause();
      }

      return visible;
   }

   @Override
   public final void onViewed(long duration) {
      AdViewabilityTimer tracker = this.viewabilityTracker;
      if (tracker != null) {
         tracker.stop();
      }

      FeedItem item = this.feedItem;
      if (item == null) {
         GsonHelper.throwUninitializedPropertyAccessException("feedItem");
         throw null;
      }

      AdMetricValues metricValues = item.getAdMetricValues();
      if (metricValues != null) {
         String viewed = metricValues.getViewed();
         if (viewed != null) {
            AdController.logCountMetric(viewed, duration, (flipboard.model.Ad)null, (Integer)null, this.fromBriefing);
         }
      }

      if (tracker != null) {
         ViewableState state = (ViewableState)tracker.state;
         // The viewable duration is logged only when the tracker's state reports the ad as visible
         // at the moment the view ends.
         if (state.viewable) {
            item = this.feedItem;
            if (item == null) {
               GsonHelper.throwUninitializedPropertyAccessException("feedItem");
               throw null;
            }

            String viewableDurationMetric = item.getAdViewableDurationMetricValue();
            if (viewableDurationMetric != null) {
               AdController.logCountMetric(viewableDurationMetric, state.duration, (flipboard.model.Ad)null, (Integer)null, this.fromBriefing);
            }
         }
      }

   }

   @Override
   public final void startTracking() {
      // No tracker can be built without an ad view. Once built, the tracker is reused across later
      // starts.
      if (this.viewabilityTracker == null && this.publisherAdView != null) {
         FeedItem item = this.feedItem;
         if (item == null) {
            GsonHelper.throwUninitializedPropertyAccessException("feedItem");
            throw null;
         }

         if (item.getAdViewableDurationMetricValue() != null) {
            this.viewabilityTracker = new AdViewabilityTimer(this.getPublisherAdView());
         }
      }

      AdViewabilityTimer tracker = this.viewabilityTracker;
      if (tracker != null) {
         tracker.start();
      }

      FeedItem item = this.feedItem;
      if (item == null) {
         GsonHelper.throwUninitializedPropertyAccessException("feedItem");
         throw null;
      }

      // An impression is logged on every change from hidden to visible, not only the first,
      // whenever the item carries an ad.
      Ad flintAd = item.getFlintAd();
      if (flintAd != null) {
         AdController.logImpression(flintAd.getImpressionValue(), ImpressionType.IMPRESSION, flintAd.impression_tracking_urls, flintAd, (FeedItem)null);
      }

   }

   @Override
   public final void onAttachedToWindow() {
      // The card is hidden while flipping and stays gone until onVisibilityChanged(true).
      if (this.flipping) {
         this.setVisibility(GONE);
      }

      ViewParent parent = this.getParent();
      View parentView;
      if (parent instanceof View) {
         parentView = (View)parent;
      } else {
         parentView = null;
      }

      Context parentContext;
      if (parentView != null) {
         parentContext = parentView.getContext();
      } else {
         parentContext = null;
      }

      FlipboardActivity activity;
      if (parentContext instanceof FlipboardActivity) {
         activity = (FlipboardActivity)parentContext;
      } else {
         activity = null;
      }

      int visibility;
      // The report button shows only when reporting is enabled and the parent view's context is
      // the app's activity class. A card with no such parent hides the button.
      if (this.showReportButton && activity != null) {
         visibility = VISIBLE;
      } else {
         visibility = GONE;
      }

      this.reportButton.setVisibility(visibility);
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      // Stops viewability timing when the card leaves the window, even if no hide event arrived.
      AdViewabilityTimer tracker = this.viewabilityTracker;
      if (tracker != null) {
         tracker.stop();
      }

      super.onDetachedFromWindow();
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int paddingLeft = this.getPaddingLeft();
      int paddingTop = this.getPaddingTop();
      int contentRight = right - left - this.getPaddingRight();
      int contentBottom = bottom - top - this.getPaddingBottom();
      // The horizontal offset centres the ad in the content width. For example, with a 400 px wide
      // card, no padding and a 300 px ad, adLeft is (400 - 0 - 300) / 2 = 50. The vertical offset
      // adds the top padding to the centred gap.
      int adLeft = paddingLeft + (contentRight - paddingLeft - LayoutUtils.getWidth(this.getPublisherAdView())) / 2;
      int adTop = paddingTop + (contentBottom - paddingTop - LayoutUtils.getHeight(this.getPublisherAdView())) / 2;
      LayoutUtils.layoutAligned(this.getPublisherAdView(), adTop, adLeft, contentRight, 8388611);
      // The report button is placed against contentBottom within the padded width.
      LayoutUtils.layoutEndAligned(this.reportButton, contentBottom, paddingLeft, contentRight, 8388613);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      AdSize adSize = this.getPublisherAdView().getAdSize();
      float adHeight = 0.0F;
      float adWidth;
      if (adSize != null) {
         adWidth = (float)adSize.getWidth();
      } else {
         adWidth = 0.0F;
      }

      adSize = this.getPublisherAdView().getAdSize();
      if (adSize != null) {
         adHeight = (float)adSize.getHeight();
      }

      int width;
      // Full-bleed cards take the size offered by the parent's measure specs. Other cards convert
      // the ad size from dp to pixels, which gives 0 when no ad size is set.
      if (this.fullBleed) {
         width = View.MeasureSpec.getSize(widthMeasureSpec);
      } else {
         width = ViewUtils.dpToPx(adWidth, this.getContext());
      }

      int height;
      if (this.fullBleed) {
         height = View.MeasureSpec.getSize(heightMeasureSpec);
      } else {
         height = ViewUtils.dpToPx(adHeight, this.getContext());
      }

      // Ad sizes are set again only when the size changes, so repeated measure passes with the
      // same specs don't reconfigure the ad. For full bleed, the pixel size is converted back to
      // dp first.
      if (width != this.measuredWidth || height != this.measuredHeight) {
         this.measuredWidth = width;
         this.measuredHeight = height;
         if (this.fullBleed) {
            AdManagerAdView adView = this.getPublisherAdView();
            AdSize fullBleedSize = new AdSize(ViewUtils.pxToDp(this.measuredWidth, this.getContext()), ViewUtils.pxToDp(this.measuredHeight, this.getContext()));
            adView.setAdSizes(fullBleedSize);
         }
      }

      // Measures the ad view using the stored size, not the incoming specs.
      this.getPublisherAdView().measure(View.MeasureSpec.makeMeasureSpec(this.measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(this.measuredHeight, 1073741824));
      int totalHeight;
      // When the height spec's mode is 0, the height is summed from the content. It adds top
      // padding, the ad view's measured height and vertical margins (unless its visibility is 8),
      // and bottom padding. For example, 0 + (500 + 20 + 20) + 0 = 540. Otherwise the spec's size
      // is used as is.
      if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
         int paddingTop = this.getPaddingTop();
         AdManagerAdView adView = this.getPublisherAdView();
         int adViewHeight;
         if (adView != null && adView.getVisibility() != View.GONE) {
            // Requires the ad view's layout params to be margin params, as set in bind.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)adView.getLayoutParams();
            adViewHeight = adView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
         } else {
            adViewHeight = 0;
         }

         totalHeight = paddingTop + adViewHeight + this.getPaddingBottom();
      } else {
         totalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
      }

      this.measureChildView(this.reportButton, widthMeasureSpec, heightMeasureSpec);
      // The width always follows the incoming spec size, whatever the ad's width.
      this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), totalHeight);
   }

   /**
    * Takes effect only if set before attach, because it is read only in onAttachedToWindow.
    */
   public final void setFlipping(boolean flipping) {
      this.flipping = flipping;
   }

   /**
    * Passed to every metric logged by onViewed.
    */
   public final void setFromBriefing(boolean fromBriefing) {
      this.fromBriefing = fromBriefing;
   }

   /**
    * bind overwrites this value from the item.
    */
   public final void setFullBleed(boolean fullBleed) {
      this.fullBleed = fullBleed;
   }

   public final void setPublisherAdView(AdManagerAdView adView) {
      this.publisherAdView = adView;
   }
}
