/*
 * A topic picker row: the topics shown side by side in one TopicRowViewHolder.
 */
package unnamed;

import flipboard.model.TopicInfo;

import java.util.ArrayList;

public final class TopicRowItem extends TopicPickerItem {
    public final ArrayList<TopicInfo> topics;

    public TopicRowItem(ArrayList<TopicInfo> topics) {
        super(false);
        this.topics = topics;
    }
}
