/*
 * Handles two kinds of stream values for a SectionPageView, chosen by the mode byte given at
 * construction. Mode 0 takes content events. When a source is unmuted, it swaps the hidden-story
 * placeholders for that source back to their original carousel items, both in the page's itemViews
 * list and among its child views. Any other mode takes the list of laid-out items, reports their
 * feed items to the page tracker, and flags recorded impressions whose item appears in a
 * similar-items view.
 */
package unnamed;

import flipboard.model.FeedItem;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TimelineConsumer implements ThrowingConsumer {
    public final byte mode;
    public final SectionPageView owner;

    public TimelineConsumer(SectionPageView sectionPageView, byte b) {
        this.mode = b;
        this.owner = sectionPageView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ItemEvent contentEvent = (ItemEvent) obj;
                // Every other event type is ignored.
                if ((Enum) contentEvent.type == MuteType.UNMUTED_SOURCE) {
                    SectionPageView sectionPageView = this.owner;
                    String sourceDomain = contentEvent.item.getSourceDomain();
                    // An item without a source domain cannot be matched, so nothing is restored.
                    if (sourceDomain != null) {
                        ArrayList itemViews = sectionPageView.itemViews;
                        HashMap replacedItems = sectionPageView.replacedItems;
                        ArrayList restoredItems = new ArrayList();
                        // Matching keys are gathered into a separate list first, and the views are
                        // swapped only afterwards.
                        for (Object carouselItem : replacedItems.keySet()) {
                            if (GsonHelper.equalsNullable(((FeedItemView) carouselItem).getItem().getSourceDomain(), sourceDomain)) {
                                restoredItems.add(carouselItem);
                            }
                        }
                        Iterator it = restoredItems.iterator();
                        while (it.hasNext()) {
                            FeedItemView restoredItem = (FeedItemView) it.next();
                            // A key with no placeholder mapped to it is skipped.
                            StoryHiddenView storyHiddenView = (StoryHiddenView) replacedItems.get(restoredItem);
                            if (storyHiddenView != null) {
                                // The placeholder is expected to be in itemViews, since indexOf
                                // would give -1 and add would then throw
                                // IndexOutOfBoundsException.
                                int indexOf = itemViews.indexOf(storyHiddenView);
                                restoredItem.getClass();
                                // Inserting at the placeholder's index pushes the placeholder one
                                // place right. It is then removed by identity, so the original
                                // ends up exactly where the placeholder was.
                                itemViews.add(indexOf, restoredItem);
                                itemViews.remove(storyHiddenView);
                                // The child index is read before removal, so the original view
                                // goes back into the same position among the page's children.
                                int indexOfChild = sectionPageView.indexOfChild(storyHiddenView.getView());
                                sectionPageView.removeView(storyHiddenView.getView());
                                sectionPageView.addView(restoredItem.getView(), indexOfChild);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Iterable iterable = (List) obj;
                iterable.getClass();
                SectionPageView sectionPageView2 = this.owner;
                SectionTracker sectionTracker = sectionPageView2.pageCallback;
                if (sectionTracker != null) {
                    ArrayList reportedItems = new ArrayList(CollectionSizeKt.sizeOrDefault(iterable, 10));
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        FeedItem feedItem = (FeedItem) ((Pair) it2.next()).getSecond();
                        // A promoted item is reported as the item it refers to when it has one;
                        // otherwise the promoted item itself is kept.
                        if (feedItem.isPromoted()) {
                            FeedItem refersTo = feedItem.getRefersTo();
                            if (refersTo != null) {
                                feedItem = refersTo;
                            }
                        }
                        reportedItems.add(feedItem);
                    }
                    // The unwrapped items are reported for the page's section under the "layout"
                    // key.
                    sectionTracker.updateItems(sectionPageView2.getSection(), "layout", reportedItems);
                }
                // The tracker field is read again, so this step runs independently of the first
                // one and also skips when it is null.
                SectionTracker sectionTracker2 = sectionPageView2.pageCallback;
                if (sectionTracker2 != null) {
                    ArrayList similarItemsEntries = new ArrayList();
                    for (Object entry : iterable) {
                        if (((Pair) entry).getFirst() instanceof SimilarItemsView) {
                            similarItemsEntries.add(entry);
                        }
                    }
                    ArrayList similarItems = new ArrayList(CollectionSizeKt.sizeOrDefault(similarItemsEntries, 10));
                    Iterator it3 = similarItemsEntries.iterator();
                    while (it3.hasNext()) {
                        similarItems.add((FeedItem) ((Pair) it3.next()).getSecond());
                    }
                    // Impressions are scanned while holding the tracker's monitor, so this loop
                    // does not interleave with other code synchronized on the same tracker.
                    synchronized (sectionTracker2) {
                        Iterator it4 = ((Set) sectionTracker2.getSession().getImpressions()).iterator();
                        while (it4.hasNext()) {
                            ItemImpression itemImpression = (ItemImpression) it4.next();
                            // Only ever sets the flag to true; this loop never clears it.
                            if (similarItems.contains(itemImpression.feedItem)) {
                                itemImpression.similarItemsShown = true;
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
