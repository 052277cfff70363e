/*
 * View holder for one row of a mute list. The constructor finds the row's avatar, badge, name and
 * mute button and fails at once if any is absent. setMuted later switches the button between its
 * two states.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.section.AttributionBadgeView;

public final class MuteListItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View avatarContainer;

    public final ImageView avatar;

    public final TextView name;

    public final Button muteButton;

    /**
     * Each lookup throws a NullPointerException naming the missing id. A layout that lacks one of
     * these views therefore fails when the holder is created, not when a row is bound.
     */
    public MuteListItemViewHolder(View view) {
        super(view);

        avatarContainer = view.findViewById(R.id.mute_list_item_avatar_container);
        if (avatarContainer == null) {
            throw new NullPointerException("`findViewById(R.id.mute_list_item_avatar_container) == null`");
        }

        avatar = (ImageView) view.findViewById(R.id.mute_list_item_avatar);
        if (avatar == null) {
            throw new NullPointerException("`findViewById(R.id.mute_list_item_avatar) == null`");
        }

        AttributionBadgeView avatarBadge = (AttributionBadgeView) view.findViewById(R.id.mute_list_item_avatar_badge);
        if (avatarBadge == null) {
            throw new NullPointerException("`findViewById(R.id.mute_list_item_avatar_badge) == null`");
        }

        name = (TextView) view.findViewById(R.id.mute_list_item_name);
        if (name == null) {
            throw new NullPointerException("`findViewById(R.id.mute_list_item_name) == null`");
        }

        muteButton = (Button) view.findViewById(R.id.mute_list_item_mute);
        if (muteButton == null) {
            throw new NullPointerException("`findViewById(R.id.mute_list_item_mute) == null`");
        }

        // The badge is not shown in this list
        avatarBadge.setVisibility(View.GONE);
    }

    /**
     * The button is selected only while not muted. A muted row shows the unmute text and an
     * unmuted one shows hide_confirm_button, so setMuted(true) gives an unselected button labelled
     * unmute.
     */
    public final void setMuted(boolean muted) {
        muteButton.setSelected(!muted);

        if (muted) {
            muteButton.setText(R.string.unmute);
        } else {
            muteButton.setText(R.string.hide_confirm_button);
        }
    }
}
