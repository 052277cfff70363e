/*
 * The row that expands or collapses the topics or magazines of a TopicPickerCloud.
 */
package unnamed;

import android.view.View;

import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MoreToggleViewHolder extends ItemViewHolder {
    /**
     * One property reference, for label of type TextView, in the array form Kotlin passes to a
     * delegate's getValue.
     */
    public static final KProperty[] PROPERTIES = {
            new PropertyReference1Impl(MoreToggleViewHolder.class, "label", "getLabel()Landroid/widget/TextView;", 0)};
    public final TopicPickerCloud cloud;
    public final ReadOnlyProperty labelProperty;

    public MoreToggleViewHolder(TopicPickerCloud cloud, View view) {
        super(view);
        this.cloud = cloud;
        // The label is bound from the row view's board_related_more_label child, so the row's
        // layout must contain that id.
        labelProperty = ViewBindings.bindView(view, R.id.board_related_more_label);
    }
}
