/*
 * A list row holder; rows of the video player's list are bound to their PlayerItem, other rows
 * bind through their own interfaces.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder extends ItemViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(PlayerItem item) {
    }
}
