/*
 * The local topics near the user's location arrived: the prompt swaps its spinner for the list of
 * topics to pick; shownCount records how many were offered.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultItem;
import flipboard.model.TopicInfo;
import flipboard.model.flapresponse.SectionSearchResponse;
import flipboard.toolbox.usage.UsageEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the local topics search response; setting showProgress to false on success is what
 * keeps LocalTopicsFinalizer, which cancels only while showProgress is still true, from closing
 * the prompt.
 */
public final class LocalTopicsConsumer implements Consumer<SectionSearchResponse> {
    public final ConfirmDialog dialog;
    public final FlipboardActivity activity;
    public final String navFrom;
    public final ActionResult shownCount;

    public LocalTopicsConsumer(ConfirmDialog dialog, FlipboardActivity activity, String navFrom, ActionResult shownCount) {
        this.dialog = dialog;
        this.activity = activity;
        this.navFrom = navFrom;
        this.shownCount = shownCount;
    }

    @Override
    public void accept(SectionSearchResponse response) {
        // Results come either as plain items or as categories that hold items; both are flattened
        // in order into one list, and a null result list leaves it empty.
        List<SearchResultItem> results = new ArrayList<>();
        if (response.searchResultItems != null) {
            for (Object result : response.searchResultItems) {
                if (result instanceof SearchResultCategory) {
                    results.addAll(((SearchResultCategory) result).searchResultItems);
                } else if (result instanceof SearchResultItem) {
                    results.add((SearchResultItem) result);
                }
            }
        }
        // Each result becomes a TopicInfo carrying only its remote id, title, feed type and
        // service.
        List<TopicInfo> topics = new ArrayList<>();
        for (SearchResultItem result : results) {
            TopicInfo topic = new TopicInfo();
            topic.remoteid = result.remoteid;
            topic.title = result.title;
            topic.feedType = result.feedType;
            topic.service = result.service;
            topics.add(topic);
        }
        // The count is recorded before the early return, so a response with no topics still stores
        // 0.
        shownCount.setValue(topics.size());
        // In these cases showProgress stays true, so the finalizer cancels the prompt when the
        // request ends.
        if (topics.isEmpty() || !dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        dialog.showProgress = false;
        dialog.setContentView(dialog.contentView);
        dialog.contentView.showChoices(topics);
        // With three topics offered, num_items is 3.
        UsageEvent event = UsageEvent.Companion.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.alert, navFrom);
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.local_category_selector);
        event.set(UsageEvent.CommonEventData.num_items, topics.size());
        event.submit(true);
    }
}
