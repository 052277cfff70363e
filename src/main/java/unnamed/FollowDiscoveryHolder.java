/*
 * A follow-discovery module shown as a horizontal list: once the list settles, the suggestions in view are reported
 * with the module's own item to the section's usage tracker (ScrollListener2 kind 4).
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FollowDiscoveryHolder extends ItemViewHolder {
    public final RecyclerView.LayoutManager layoutManager;
    public final SectionTracker usageTracker;
    public FollowDiscoveryItem followDiscoveryItem;

    public FollowDiscoveryHolder(Context context, SectionTracker usageTracker) {
        super(new RecyclerView(context));
        this.usageTracker = usageTracker;
        RecyclerView list = (RecyclerView) itemView;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new ScrollListener2(this, (byte) 4));
    }
}
