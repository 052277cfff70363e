/*
 * The ad attached to a feed item, so that item's views and tracking can reach it.
 */
package unnamed;

import flipboard.model.Ad;

public class AdHolder {
    public final Ad ad;

    public AdHolder(Ad ad) {
        this.ad = ad;
    }
}
