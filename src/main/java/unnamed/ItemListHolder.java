/*
 * The rows of a settings screen's list. Kind 1, on FlipboardDreamSettings: a header row, then the
 * auto-update row showing the current fetch policy. Kind 2, on SettingsDensityActivity: the rows of
 * its density groups, each with its title and current choice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardDreamSettings;
import flipboard.app.R;

public final class ItemListHolder extends BaseAdapter {
    public final FlipboardActivity activity;
    public final byte kind;
    /** The actions of a list dialog's rows; a tap on row i runs items[i] (DialogClickHandler action 4). */
    public final java.util.ArrayList<ItemAction> items = new java.util.ArrayList<>();

    public ItemListHolder(FlipboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return kind == 1 ? 2 : kind == 2 ? densityRows().size() : 0;
    }

    /** The density screen's rows, groups flattened in order. */
    private java.util.List<DensityRow> densityRows() {
        java.util.List<DensityRow> rows = new java.util.ArrayList<>();
        for (Object group : ((flipboard.activities.SettingsDensityActivity) activity).items) {
            for (Object row : ((DensityGroup) group).items) {
                rows.add((DensityRow) row);
            }
        }
        return rows;
    }

    public DensityRow itemAt(int position) {
        return densityRows().get(position);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView title = row.findViewById(android.R.id.text1);
        TextView summary = row.findViewById(android.R.id.text2);
        if (kind == 2) {
            DensityRow densityRow = itemAt(position);
            title.setText(densityRow.title);
            summary.setText(densityRow.summary());
            return row;
        }
        FlipboardDreamSettings settings = (FlipboardDreamSettings) activity;
        if (position == 0) {
            title.setText(R.string.settings_daydream);
            summary.setText(null);
        } else {
            title.setText(R.string.settings_daydream_auto_update);
            summary.setText(settings.optionLabelIds[settings.fetchItemsPolicy.ordinal() - FlipboardDreamSettings.firstOptionIndex]);
        }
        return row;
    }
}
