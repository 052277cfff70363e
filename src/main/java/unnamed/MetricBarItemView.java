/*
 * Builds one vertical item of a metric bar from an inflated layout holding a name and a value text
 * view. It recolours both texts from the owning MetricBar whenever the selection changes. The two
 * view holders are read through properties, whose entries 0 and 1 match nameTextView and
 * valueTextView.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.MetricBar;

public final class MetricBarItemView extends LinearLayout {
    public static final KProperty[] properties = new KProperty[]{
            new PropertyGetterImpl(MetricBarItemView.class, "nameTextView", "getNameTextView()Landroid/widget/TextView;", 0),
            new PropertyGetterImpl(MetricBarItemView.class, "valueTextView", "getValueTextView()Landroid/widget/TextView;", 0),
    };
    public final MetricBar bar;
    public final kotlin.properties.ReadOnlyProperty nameTextView;
    public final kotlin.properties.ReadOnlyProperty valueTextView;

    public MetricBarItemView(MetricBar bar, Context context) {
        super(context);
        this.nameTextView = ItemOrder.bindView(this, R.id.metric_name);
        this.valueTextView = ItemOrder.bindView(this, R.id.metric_value);
        this.bar = bar;
        LayoutInflater.from(context).inflate(R.layout.profile_metric_bar_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.rich_item_grey_selector);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The colour is fetched from the bar on every call, so both states follow the bar's
        // current settings.
        int color = selected
                ? this.bar.getSelectedTextColor()
                : this.bar.getUnselectedTextColor();
        KProperty[] properties = MetricBarItemView.properties;
        KProperty property = properties[0];
        ((TextView)this.nameTextView.getValue(this, property)).setTextColor(color);
        property = properties[1];
        ((TextView)this.valueTextView.getValue(this, property)).setTextColor(color);
    }
}
