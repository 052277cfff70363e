/*
 * The topic picker list's state: rows of topics and which load UI shows with them. TOPICS_LIST shows
 * the rows, LOADING adds a loading row after them, and HIDE_ALL shows nothing while the retry button
 * is up.
 */
package unnamed;

import flipboard.activities.TopicPickerActivity;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionState {
    public static final int TOPICS_PER_ROW = 3;
    public final TopicPickerActivity activity;
    public final ArrayList<TopicPickerItem> rows = new ArrayList<>();
    public ListLoadState loadState = ListLoadState.LOADING;
    private final TopicPickerItem loadingRow = new TopicPickerItem(true);

    public ActionState(TopicPickerActivity activity) {
        this.activity = activity;
    }

    public ListLoadState getState() {
        return loadState;
    }

    public void setState(ListLoadState state) {
        loadState = state;
    }

    /** Lays the topics out in rows of TOPICS_PER_ROW, in order: 7 topics give rows of 3, 3 and 1. */
    public void setTopics(List<TopicInfo> topics) {
        rows.clear();
        for (int i = 0; i < topics.size(); i += TOPICS_PER_ROW) {
            rows.add(new TopicRowItem(new ArrayList<>(topics.subList(i, Math.min(i + TOPICS_PER_ROW, topics.size())))));
        }
    }

    public List<TopicPickerItem> getItems() {
        switch (loadState) {
            case HIDE_ALL:
                return Collections.emptyList();
            case LOADING:
                List<TopicPickerItem> items = new ArrayList<>(rows);
                items.add(loadingRow);
                return items;
            default:
                return rows;
        }
    }
}
