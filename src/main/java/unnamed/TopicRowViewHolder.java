/*
 * Holds one topic picker row of topic tags; a tap on a tag goes to the activity's topic click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.TopicPickerActivity;
import flipboard.app.R;
import flipboard.gui.TopicTagView;

import java.util.ArrayList;
import java.util.List;

public final class TopicRowViewHolder extends RowViewHolder {
    public final TopicPickerActivity activity;
    public final List<TopicTagView> tagViews = new ArrayList<>();

    public TopicRowViewHolder(TopicPickerActivity activity) {
        // Inflating with a null parent drops the layout root's own layout params. The code below
        // therefore sets a full width and a wrapped height so the row spans the list.
        super(LayoutInflater.from(activity).inflate(R.layout.board_related_topic_row, null, false));
        this.activity = activity;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup row = (ViewGroup) itemView;
        // Every direct child is cast to TopicTagView, so a child of any other type would throw
        // ClassCastException here.
        for (int i = 0; i < row.getChildCount(); i++) {
            TopicTagView tag = (TopicTagView) row.getChildAt(i);
            // All tags share the activity's single listener, which has to work out from the
            // clicked view which topic was tapped.
            tag.setOnClickListener(activity.getTopicClickListener());
            tagViews.add(tag);
        }
    }
}
