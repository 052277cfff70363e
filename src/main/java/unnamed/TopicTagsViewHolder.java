/*
 * A row of topic tags in a TopicPickerCloud; every TopicTagView of the row sends its clicks to the
 * shared listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import flipboard.gui.TopicTagView;
import flipboard.gui.board.TopicPickerCloud;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class TopicTagsViewHolder extends ItemViewHolder {
    /**
     * This single reference names the tagViews getter, which returns a List.
     */
    public static final KProperty[] PROPERTIES = {
            new PropertyReference1Impl(TopicTagsViewHolder.class, "tagViews", "getTagViews()Ljava/util/List;", 0)};
    public final TopicPickerCloud cloud;
    public final ReadOnlyProperty tagViewsProperty;

    /**
     * Tags are found anywhere in the view tree, not just among the row's direct children.
     */
    public TopicTagsViewHolder(TopicPickerCloud cloud, View view, TaggedClickListener listener) {
        super(view);
        this.cloud = cloud;
        List<TopicTagView> tagViews = new ArrayList<>();
        collectTags(view, tagViews);
        for (TopicTagView tagView : tagViews) {
            tagView.setOnClickListener(listener);
        }
        // The delegate returns the list gathered once at construction, so tags added to the view
        // later are not included.
        tagViewsProperty = (thisRef, property) -> tagViews;
    }

    /**
     * Depth-first in child order, and a TopicTagView's own children are not searched. For example,
     * a root holding tag A and then a group of tags B and C yields A, B, C.
     */
    private static void collectTags(View view, List<TopicTagView> into) {
        if (view instanceof TopicTagView) {
            into.add((TopicTagView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTags(group.getChildAt(i), into);
            }
        }
    }
}
