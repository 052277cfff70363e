/*
 * The row of a franchise item; a tap opens its section link through the list's actions (MultiClickListener kind 23).
 */
package unnamed;

import android.view.View;

public final class FranchiseViewHolder extends ItemViewHolder {
    public final SectionItemActions actionHandler;
    public FranchiseItem franchiseItem;

    public FranchiseViewHolder(View itemView, SectionItemActions actionHandler) {
        super(itemView);
        this.actionHandler = actionHandler;
        itemView.setOnClickListener(new MultiClickListener(this, (byte) 23));
    }
}
