/*
 * Accumulates brand-safety data across feed items. Each handle call merges one item's tags,
 * keywords and adjacent topics into caller-owned insertion-ordered sets, adds its source URL, and
 * captures the first content URL seen together with that item's tags. The caller reads the sets
 * and FlowState holders after iterating; itemIndex only labels the debug line.
 */
package unnamed;

import kotlin.Unit;

import android.util.Log;

import flipboard.model.FeedItem;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BrandSafetyCollector implements ActionHandler3 {
    public final LinkedHashSet tags;
    public final LinkedHashSet keywords;
    public final LinkedHashSet adjacentTopics;
    public final FlowState contentSnapshot;
    public final FlowState tagsHolder;
    public final LinkedHashSet sourceUrls;
    public final int itemIndex;

    public BrandSafetyCollector(LinkedHashSet linkedHashSet, LinkedHashSet linkedHashSet2, LinkedHashSet linkedHashSet3, FlowState flowState, FlowState flowState2, LinkedHashSet linkedHashSet4, int i) {
        this.tags = linkedHashSet;
        this.keywords = linkedHashSet2;
        this.adjacentTopics = linkedHashSet3;
        this.contentSnapshot = flowState;
        this.tagsHolder = flowState2;
        this.sourceUrls = linkedHashSet4;
        this.itemIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ValidItem validItem = (ValidItem) obj;
        validItem.getClass();
        FeedItem feedItem = validItem.getItem();
        // LinkedHashSet drops duplicates while keeping first-seen order across items.
        CollectionUtilsKt.addAllTo((Iterable) feedItem.getBrandSafetyTags(), this.tags);
        CollectionUtilsKt.addAllTo((Iterable) feedItem.getBrandSafetyKeywords(), this.keywords);
        CollectionUtilsKt.addAllTo((Iterable) feedItem.getBrandSafetyAdjacentTopics(), this.adjacentTopics);
        String firstValidUrl = android.webkit.URLUtil.isNetworkUrl(feedItem.getSourceURL()) ? feedItem.getSourceURL() : null;
        // Only the first item with a valid URL fills contentSnapshot and tagsHolder, because later
        // items find value already set.
        if (firstValidUrl != null) {
            FlowState flowState = this.contentSnapshot;
            if (flowState.value == null) {
                flowState.value = firstValidUrl;
                Set<String> brandSafetyTags = feedItem.getBrandSafetyTags();
                this.tagsHolder.value = brandSafetyTags;
            }
        }
        // A null source URL is skipped.
        String sourceURL = feedItem.getSourceURL();
        if (sourceURL != null) {
            this.sourceUrls.add(sourceURL);
        }
        FlipLogger logger = FeedAdapter.TAG;
        if (logger.enabled) {
            // The main logger uses LOG_TAG alone; others use LOG_TAG, a colon and the logger name.
            String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
            String strippedTitle = feedItem.getStrippedTitle();
            Set brandSafetyTags2 = feedItem.getBrandSafetyTags();
            Set brandSafetyKeywords = feedItem.getBrandSafetyKeywords();
            Set brandSafetyAdjacentTopics = feedItem.getBrandSafetyAdjacentTopics();
            StringBuilder sb = new StringBuilder(" >>> Brand Safety item at ");
            sb.append(this.itemIndex);
            sb.append(": [");
            sb.append(strippedTitle);
            sb.append("], tags ");
            sb.append(brandSafetyTags2);
            sb.append(", keywords ");
            sb.append(brandSafetyKeywords);
            sb.append(", adjacent topics ");
            sb.append(brandSafetyAdjacentTopics);
            sb.append(", content url ");
            sb.append(firstValidUrl);
            Log.d(tag, sb.toString());
        }
        // Always returns Unit; the results are the side effects on the shared sets and holders.
        return Unit.INSTANCE;
    }
}
