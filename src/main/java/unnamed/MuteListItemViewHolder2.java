/*
 * Holds the views of one mute-list row: avatar, badge, name text and mute button. Each is looked
 * up once by id in the constructor, so later code can use the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.section.AttributionBadgeView;

public final class MuteListItemViewHolder2 extends ItemViewHolder {
   public final AttributionBadgeView avatarBadge;
   public final ImageView avatar;
   public final TextView name;
   public final Button muteButton;

   public MuteListItemViewHolder2(View view) {
      super(view);
      View found = view.findViewById(R.id.mute_list_item_avatar);
      // If the id is missing from the layout, getClass() on the null result throws
      // NullPointerException, so construction fails at once instead of storing null.
      found.getClass();
      this.avatar = (ImageView)found;
      found = view.findViewById(R.id.mute_list_item_avatar_badge);
      found.getClass();
      this.avatarBadge = (AttributionBadgeView)found;
      found = view.findViewById(R.id.mute_list_item_name);
      found.getClass();
      this.name = (TextView)found;
      found = view.findViewById(R.id.mute_list_item_mute);
      found.getClass();
      this.muteButton = (Button)found;
   }
}
