/*
 * Holds the views of one general search result row, inflated from search_result_general_item, and
 * sends clicks on the row to the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.UsernameTextView;
import flipboard.gui.section.AttributionBadgeView;

public final class SearchResultGeneralViewHolder extends ItemViewHolder {

    public final FLMediaView mediaView;
    public final AttributionBadgeView avatarBadge;
    public final UsernameTextView titleView;
    public final TextView titleSuffixView;
    public final TextView subtitleView;
    /**
     * boundItem and position are not set by the constructor; they start as null and 0.
     */
    public ResultItemWrapper boundItem;
    public int position;


    public SearchResultGeneralViewHolder(final SearchResultsAdapter adapter, ViewGroup parent) {
        // The row is inflated against the parent without attaching to it, and the result is passed
        // to super; the lookups below expect this layout's ids.
        super(DeviceUtils.inflate(parent, R.layout.search_result_general_item, parent, false));
        View view = this.itemView;
        this.mediaView = (FLMediaView)view.findViewById(R.id.search_result_general_image_view);
        this.avatarBadge = (AttributionBadgeView)view.findViewById(R.id.search_result_general_avatar_badge);
        this.titleView = (UsernameTextView)view.findViewById(R.id.search_result_general_title_text);
        this.titleSuffixView = (TextView)view.findViewById(R.id.search_result_general_title_suffix_text);
        this.subtitleView = (TextView)view.findViewById(R.id.search_result_general_subtitle_text);
        // The whole row is clickable, and ClickActionListener with kind 2 receives this holder together
        // with the adapter.
        view.setOnClickListener(new ClickActionListener(this, adapter, (byte) 2));
    }


}
