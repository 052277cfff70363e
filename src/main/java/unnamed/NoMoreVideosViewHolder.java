/*
 * End marker of the TV player's video list (tv_player_no_more_videos); it binds nothing.
 */
package unnamed;

import android.view.View;

public final class NoMoreVideosViewHolder extends BaseViewHolder {
    public NoMoreVideosViewHolder(View itemView) {
        super(itemView);
    }
}
