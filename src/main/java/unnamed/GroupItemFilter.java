/*
 * Filters FeedItems against a Group, with the test chosen by kind and the Boolean result returned
 * as Object. Kind 0 checks an item's ad against every item in the group for brand safety. Any
 * other kind checks that the item, or every child of a group item, belongs to the group through
 * BrandSafety.isInGroup.
 */
package unnamed;

import flipboard.gui.section.Group;
import flipboard.model.Ad;
import flipboard.model.BrandSafetyKeys;
import flipboard.model.FeedItem;

import java.util.Iterator;
import java.util.List;

public final class GroupItemFilter implements ActionHandler3 {
    public final byte kind;
    public final Group group;

    public GroupItemFilter(Group group, byte b) {
        this.kind = b;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        byte i = this.kind;
        Group group = this.group;
        FeedItem feedItem = (FeedItem) obj;
        switch (i) {
            case 0: {
                // getClass enforces a non-null item.
                feedItem.getClass();
                BrandSafety brandSafety = BrandSafety.INSTANCE;
                // The item passes if any piece is missing: no group, no ad, no ad holder or no
                // brand-safety keys.
                if (group != null) {
                    Ad flintAd = feedItem.getFlintAd();
                    if (flintAd != null) {
                        AdHolder adHolder = feedItem.getAdHolder();
                        if (adHolder != null) {
                            BrandSafetyKeys brandSafetyKeys = adHolder.brandSafetyKeys;
                            if (brandSafetyKeys != null) {
                                List<FeedItem> items = group.getItems();
                                // An empty group passes. Otherwise every group item must be
                                // compatible with the ad and its keys, and the first incompatible
                                // one rejects the item.
                                if (items != null && !items.isEmpty()) {
                                    Iterator<FeedItem> it = items.iterator();
                                    while (it.hasNext()) {
                                        if (!brandSafety.isCompatible(it.next(), flintAd, brandSafetyKeys)) {
                                            return false;
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
                return true;
            }
            default: {
                feedItem.getClass();
                boolean z = false;
                // A group item passes only if it has a child list and every child is in the group.
                // A null child list rejects it, and an empty list passes.
                if (feedItem.isGroup()) {
                    List<FeedItem> items = feedItem.getItems();
                    if (items != null) {
                        Iterator<FeedItem> it = items.iterator();
                        while (it.hasNext()) {
                            if (!BrandSafety.isInGroup(it.next(), group)) {
                                return false;
                            }
                        }
                        z = true;
                    }
                } else {
                    z = BrandSafety.isInGroup(feedItem, group);
                }
                return z;
            }
        }
    }
}
