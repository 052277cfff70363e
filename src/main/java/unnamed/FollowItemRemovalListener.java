/*
 * Ends the fade-out of a follow-discovery row whose topic was just followed (CallbackDispatcher2 kind
 * 18): the row takes the next topic not yet shown and fades back in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import flipboard.gui.community.FollowDiscoveryListView;

public final class FollowItemRemovalListener extends AnimatorListenerAdapter {
    public final FollowDiscoveryItemView itemView;
    public final FollowDiscoveryItem item;
    public final FollowDiscoveryListView listView;

    public FollowItemRemovalListener(FollowDiscoveryItemView itemView, FollowDiscoveryItem item, FollowDiscoveryListView listView) {
        this.itemView = itemView;
        this.item = item;
        this.listView = listView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        itemView.bind(item, null);
        itemView.animate().alpha(1.0f).setStartDelay(0L).setListener(null).start();
        listView.requestLayout();
    }
}
