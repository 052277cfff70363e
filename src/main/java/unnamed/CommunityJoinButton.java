/*
 * Builds a join button for a community group and keeps its background and label in step with
 * whether the user is a member. The constructor inflates the button and sets its initial state
 * from the section's metadata. It then attaches the click and attach-state listeners, each given
 * this object and the section.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class CommunityJoinButton {
   public final String groupId;
   public final FlipboardActivity activity;
   public final TextView button;

   public final void updateJoinState(boolean isMember) {
      int backgroundDrawableRes;
      // The same flag picks both the joined or join background and the matching label, so the two
      // always change together.
      if (isMember) {
         backgroundDrawableRes = R.drawable.community_join_button_background_joined;
      } else {
         backgroundDrawableRes = R.drawable.community_join_button_background_join;
      }

      this.button.setBackgroundResource(backgroundDrawableRes);
      int textRes;
      if (isMember) {
         textRes = R.string.community_group_joined_button_text;
      } else {
         textRes = R.string.community_group_join_button_text;
      }

      this.button.setText(this.activity.getResources().getString(textRes));
   }

   public CommunityJoinButton(Section section, FlipboardActivity activity, String groupId) {
      super();
      this.activity = activity;
      this.groupId = groupId;
      View view = LayoutInflater.from(activity).inflate(R.layout.community_group_join_button, null);
      this.button = (TextView)view;
      this.updateJoinState(section.getMeta().isMember());
      this.button.setOnClickListener(new ViewClickHandler(this, section, (byte)3));
      this.button.addOnAttachStateChangeListener(new JoinStateAttachListener(this, section));
   }
}
