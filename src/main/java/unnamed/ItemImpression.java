/*
 * Tracks one view of a feed item: the item, where the user came from, a monotonic start time, a
 * replaceable set of sections, an insertion-ordered set of viewed items, and whether the
 * impression was logged.
 */
package unnamed;

import android.os.SystemClock;

import flipboard.model.FeedItem;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ItemImpression {
    public boolean impressionLogged;
    public boolean similarItemsShown;
    public final FeedItem feedItem;
    public final String navFrom;
    public final long startTime;
    public Set<ItemImpression> sections;
    public final LinkedHashSet<String> viewedItems;

    public ItemImpression(final FeedItem feedItem, final String navFrom) {
        feedItem.getClass();
        navFrom.getClass();
        this.feedItem = feedItem;
        this.navFrom = navFrom;
        // elapsedRealtime is unaffected by wall-clock changes, so durations measured from it stay
        // consistent.
        this.startTime = SystemClock.elapsedRealtime();
        this.sections = kotlin.collections.SetsKt.emptySet();
        this.viewedItems = new LinkedHashSet<>();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemImpression)) {
            return false;
        }
        final ItemImpression itemImpression = (ItemImpression) o;
        // Only feedItem and navFrom take part in equality and hashing, so changing sections,
        // viewedItems or impressionLogged never moves an instance within a hash set.
        if (!GsonHelper.equalsNullable(this.feedItem, itemImpression.feedItem)) {
            return false;
        }
        if (!GsonHelper.equalsNullable(this.navFrom, itemImpression.navFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.navFrom.hashCode() + this.feedItem.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ItemValues(feedItem=" + this.feedItem + ", navFrom=" + this.navFrom + ")";
    }
}
