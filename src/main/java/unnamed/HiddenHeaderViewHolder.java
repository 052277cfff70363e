/*
 * Inflates the hidden-section header layout without attaching it to the parent. It keeps the root,
 * which must be a TextView, as headerText.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;

public final class HiddenHeaderViewHolder extends ItemViewHolder {
    public final TextView headerText;

    public HiddenHeaderViewHolder(ViewGroup viewGroup) {
        super(DeviceUtils.inflate(viewGroup, R.layout.favorites_reorder_hidden_header, viewGroup, false));
        headerText = (TextView) itemView;
    }
}
