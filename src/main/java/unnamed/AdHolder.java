/*
 * The ad attached to a feed item, so that item's views and tracking can reach it.
 */
package unnamed;

import flipboard.model.Ad;

public class AdHolder {
    public final Ad ad;
    /** The view that shows the ad, once one was built for it. */
    public android.view.View adView;
    /** The Flint ad to show instead when the DFP ad that loaded fails the brand-safety check. */
    public Ad backupAd;

    public AdHolder(Ad ad) {
        this.ad = ad;
    }

    /** Where a persistent video ad is placed, when it is one. */
    public Object placement;
    /** How an MRAID ad is rendered, once its size is known. */
    public Object renderInfo;

    /** The ad's creative chosen for the view's size, when one was picked. */
    public Ad.Asset asset;
    /** Set when the ad may not stand next to some content. */
    public flipboard.model.BrandSafetyKeys brandSafetyKeys;

    public AdHolder(Ad ad, Ad.Asset asset) {
        this.ad = ad;
        this.asset = asset;
    }
}
