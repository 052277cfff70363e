/*
 * Builds a dialog body with a title, a message, positive and negative buttons, and a grid of
 * selectable topic choices. The constructor inflates the layout, looks up each text view, gives
 * both buttons the bold app typeface, and wires the choice list to a ChoiceListAdapter created
 * with this view. showChoices fills the adapter. updatePositiveButton leaves the positive button
 * usable only while a selection set is non-empty. The getters expose the views, the adapter's
 * current list and its selected choices.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import flipboard.app.R;
import flipboard.model.TopicInfo;

import java.util.List;
import java.util.Set;

public final class CustomAlertDialogView extends FrameLayout {
    /**
     * Holds the single property descriptor that getChoiceListView passes to the delegate to
     * resolve the choice list.
     */
    public static final KProperty[] PROPERTIES;
    public final kotlin.properties.ReadOnlyProperty choiceListView$delegate;
    public final ChoiceListAdapter recyclerAdapter;
    public final TextView messageView;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView titleView;

    static {
        PROPERTIES = (new KProperty[]{(KProperty)new PropertyGetterImpl((Class)CustomAlertDialogView.class, "choiceListView", "getChoiceListView()Landroidx/recyclerview/widget/RecyclerView;", 0)});
    }

    public CustomAlertDialogView(Context context) {
        super(context, null, 0);
        // The delegate is created before inflation, but it is first resolved in getChoiceListView,
        // which runs only after the layout is inflated below.
        this.choiceListView$delegate = ItemOrder.bindView(((View)this), R.id.flip_custom_alert_dialog_choices_list);
        ChoiceListAdapter adapter = new ChoiceListAdapter(this);
        this.recyclerAdapter = adapter;
        View.inflate(context, R.layout.flip_custom_alert_dialog_view, this);
        View view = this.findViewById(R.id.flip_custom_alert_dialog_view_title_view);
        // Each getClass call throws a NullPointerException when the layout lacks the id, so a
        // missing view fails here rather than later.
        view.getClass();
        this.titleView = (TextView)view;
        View view2 = this.findViewById(R.id.flip_custom_alert_dialog_view_message_view);
        view2.getClass();
        this.messageView = (TextView)view2;
        View view3 = this.findViewById(R.id.flip_custom_alert_dialog_view_positive_button);
        view3.getClass();
        this.positiveButton = (TextView)view3;
        View view4 = this.findViewById(R.id.flip_custom_alert_dialog_view_negative_button);
        view4.getClass();
        this.negativeButton = (TextView)view4;
        this.positiveButton.setTypeface(AppSessionManager.instance.getBoldTypeface());
        this.negativeButton.setTypeface(AppSessionManager.instance.getBoldTypeface());
        this.getChoiceListView().setLayoutManager((RecyclerView.LayoutManager)new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.getChoiceListView().setAdapter((RecyclerView.Adapter)adapter);
    }

    private final RecyclerView getChoiceListView() {
        KProperty knownProperty = PROPERTIES[0];
        return (RecyclerView)this.choiceListView$delegate.getValue(this, knownProperty);
    }

    public final TextView getMessageTextView() {
        return this.messageView;
    }

    public final TextView getNegativeButton() {
        return this.negativeButton;
    }

    public final TextView getPositiveButton() {
        return this.positiveButton;
    }

    public final ChoiceListAdapter getRecyclerAdapter() {
        return this.recyclerAdapter;
    }

    public final List<TopicInfo> getSectionList() {
        // Returns the differ's current list object itself; getClass makes a null list throw
        // instead of being returned.
        List items = this.recyclerAdapter.differ.getCurrentList();
        items.getClass();
        return items;
    }

    public final TextView getTitleTextView() {
        return this.titleView;
    }

    public final Set<TopicInfo> getUserSelectedChoices() {
        return this.recyclerAdapter.selectedChoices;
    }

    public final void showChoices(List list) {
        list.getClass();
        // Zero is View.VISIBLE, so the list is shown before it receives its items.
        this.getChoiceListView().setVisibility(View.VISIBLE);
        this.recyclerAdapter.setItems(list);
        // Passing an empty set disables and dims the positive button until updatePositiveButton is
        // called with a non-empty set.
        this.updatePositiveButton(kotlin.collections.SetsKt.emptySet());
    }

    public final void updatePositiveButton(Set set) {
        set.getClass();
        // A non-empty set enables the button at full opacity; an empty one disables it at alpha
        // 0.3 so it looks inactive.
        if (!set.isEmpty()) {
            this.positiveButton.setEnabled(true);
            this.positiveButton.setAlpha(1.0f);
        } else {
            this.positiveButton.setEnabled(false);
            this.positiveButton.setAlpha(0.3f);
        }
    }
}
