/*
 * A row of a community group's member list; a tap opens the member's section (ClickOutHandler kind 11).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupMembersViewHolder extends RecyclerView.ViewHolder {
    public GroupMembersViewHolder(View itemView) {
        super(itemView);
    }
}
