/*
 * List adapter for a sub-settings menu on a ControlView: one row per label, the row at
 * selectedIndex marked selected with its check view shown. Each bound row gets a click listener
 * carrying its position; values is held alongside labels.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;

public final class SubSettingsAdapter extends AdapterDelegate {
    public final ControlView controlView;
    public final String[] labels;
    public final float[] values;
    public int selectedIndex;

    public SubSettingsAdapter(ControlView controlView, String[] labels, float[] values) {
        super();
        this.controlView = controlView;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final void onBindViewHolder(ItemHolder viewHolder, int i) {
        SubSettingViewHolder holder = (SubSettingViewHolder) viewHolder;
        View view = holder.checkView;
        View view2 = holder.itemView;
        String[] strArr = this.labels;
        // Guards against a position past the labels array; such a row keeps whatever text it had.
        if (i < strArr.length) {
            holder.textView.setText(strArr[i]);
        }
        if (i == this.selectedIndex) {
            view2.setSelected(true);
            // VISIBLE here and INVISIBLE below; an invisible check view still occupies its space
            // in the row.
            view.setVisibility(0);
        } else {
            view2.setSelected(false);
            view.setVisibility(4);
        }
        view2.setOnClickListener(new SubSettingClickListener(this, i));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubSettingViewHolder(LayoutInflater.from(this.controlView.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
    }
}
