/*
 * A profile's magazine list (MultiRoleAdapter kind 11): its entries, the adapter that shows them, and the entry count
 * with the listener told of each new count.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ProfileMagazineList {
    public final ArrayList items = new ArrayList();
    public final RecyclerView.Adapter adapter;
    public int count;
    public ActionHandler3 countListener;
    /** The view that shows the list; section events reach the list while it is attached (AttachStateListener kind 8). */
    public android.view.View view;

    public ProfileMagazineList(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
