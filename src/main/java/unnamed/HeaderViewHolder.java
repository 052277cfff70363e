/*
 * Heading row of the TV player's video list, above the other videos of the section.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;

public final class HeaderViewHolder extends BaseViewHolder {
    public HeaderViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        ((TextView) itemView).setText(R.string.related_title);
    }
}
