/*
 * Brand-safety checks of the flip pages: an item is compatible with an ad when none of its tags,
 * keywords or adjacent topics is among the ad's keys.
 */
package unnamed;

import flipboard.gui.section.Group;
import flipboard.model.Ad;
import flipboard.model.BrandSafetyKeys;
import flipboard.model.FeedItem;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class BrandSafety {
    public static final BrandSafety INSTANCE = new BrandSafety();

    private BrandSafety() {
    }

    public boolean isCompatible(FeedItem item, Ad ad, BrandSafetyKeys keys) {
        return keys == null || (disjoint(item.getBrandSafetyTags(), keys.tags)
                && disjoint(item.getBrandSafetyKeywords(), keys.keywords)
                && disjoint(item.getBrandSafetyAdjacentTopics(), keys.adjacentTopics));
    }

    /** Whether item may go on the page after group: it must be compatible with every ad of group that has keys. */
    public static boolean isInGroup(FeedItem item, Group group) {
        if (group == null || group.getItems() == null) {
            return true;
        }
        for (FeedItem other : group.getItems()) {
            AdHolder holder = other.getAdHolder();
            if (other.getFlintAd() != null && holder != null && !INSTANCE.isCompatible(item, other.getFlintAd(), holder.brandSafetyKeys)) {
                return false;
            }
        }
        return true;
    }

    /** Completes when every item is compatible with the ad, else fails. */
    public static Completable check(List<FeedItem> items, Ad ad, BrandSafetyKeys keys) {
        return Completable.fromAction(() -> {
            for (FeedItem item : items) {
                if (!INSTANCE.isCompatible(item, ad, keys)) {
                    throw new IllegalStateException("Item " + item.getId() + " is not brand safe for ad " + ad.flint_ad_id);
                }
            }
        });
    }

    private static boolean disjoint(Set<String> values, Set<String> keys) {
        return values == null || keys == null || Collections.disjoint(values, keys);
    }
}
