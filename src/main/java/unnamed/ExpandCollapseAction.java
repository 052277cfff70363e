/*
 * Action run when an MRAID ad view expands or collapses, selected by the id byte. Both branches
 * require the view's contentItem to be initialized and take the matching value from its metric
 * values when present. Each branch then logs that value against the item's flint ad through
 * AdManager. Expanding (0) registers the back callback with the hosting activity's
 * OnBackPressedDispatcher so Back presses go to it. Any other id unregisters that callback. The
 * result is always UnitValue.INSTANCE.
 */
package unnamed;

import flipboard.model.AdMetricValues;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

public final class ExpandCollapseAction implements Action {
    public final byte id;

    public final MraidAdView adView;

    public final AdBackCallback callback;

    public ExpandCollapseAction(MraidAdView mraidAdView, AdBackCallback adBackCallback, byte id) {
        this.id = id;
        this.adView = mraidAdView;
        this.callback = adBackCallback;
    }

    @Override
    public final Object invoke() {
        AdBackCallback backCallback = this.callback;

        switch (this.id) {
            case 0: {
                ItemFromServer item = this.adView.contentItem;

                if (item == null) {
                    GsonHelper.throwUninitialized("contentItem");

                    throw null;
                }

                String value = null;

                AdMetricValues metricValues = item.getMetricValues();

                if (metricValues != null) {
                    // With no metric values, value stays null, and logAdMetricFor is still called
                    // with that null.
                    value = metricValues.getTap_to_expand();
                }

                MraidAdView mraidAdView = this.adView;

                FeedItem feedItem = mraidAdView.contentItem;

                if (feedItem == null) {
                    GsonHelper.throwUninitialized("contentItem");

                    throw null;
                }

                AdController.logAdMetricFor(value, feedItem.getFlintAd(), true, null, false);

                // Passing the activity as LifecycleOwner also makes the dispatcher drop the
                // callback automatically once that activity is destroyed.
                ToastUtils.findActivity(mraidAdView).getOnBackPressedDispatcher().addCallback(ToastUtils.findActivity(mraidAdView), backCallback);

                break;
            }
            default: {
                ItemFromServer item2 = this.adView.contentItem;

                if (item2 == null) {
                    GsonHelper.throwUninitialized("contentItem");

                    throw null;
                }

                String value2 = null;

                AdMetricValues metricValues2 = item2.getMetricValues();

                if (metricValues2 != null) {
                    value2 = metricValues2.getCollapse();
                }

                MraidAdView mraidAdView2 = this.adView;

                FeedItem feedItem2 = mraidAdView2.contentItem;

                if (feedItem2 == null) {
                    GsonHelper.throwUninitialized("contentItem");

                    throw null;
                }

                AdController.logAdMetricFor(value2, feedItem2.getFlintAd(), true, null, false);

                // Undoes the registration made when the ad expanded, so Back presses no longer
                // reach this callback.
                backCallback.remove();

                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
