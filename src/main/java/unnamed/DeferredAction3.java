/*
 * Holds one of two deferred actions; kind is fixed by the constructor used, and the three
 * references are stored as Object and cast back in invoke. Kind 0 stores the larger free space
 * above or below a laid-out node within the window's visible frame, less an offset. Kind 1 updates
 * notification read state for a feed item. invoke always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

public final class DeferredAction3 implements Action {
    public final byte kind;
    public final Object source;
    public final Object holder;
    public final int offset;
    public final Object item;

    public DeferredAction3(RecyclerView.ViewHolder holder, NotificationsAdapter preferences, FeedItem item, int count) {
        this.kind = 1;
        this.source = holder;
        this.holder = preferences;
        this.item = item;
        this.offset = count;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int offset = this.offset;
        Object item = this.item;
        Object holder = this.holder;
        Object source = this.source;
        switch (kind) {
            default: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) source;
                NotificationsAdapter adapter = (NotificationsAdapter) holder;
                ItemFromServer feedItem = (FeedItem) item;
                // Only notification holders act. The last-seen date moves forward to the item's
                // creation date and never back, and updateCount runs even when the date is older.
                if (viewHolder instanceof NotificationViewHolder) {
                    long dateCreated = feedItem.getDateCreated();
                    if (dateCreated > adapter.getLastSeenDate()) {
                        adapter.setLastSeenDate(dateCreated);
                    }
                    adapter.updateCount(offset);
                }
                return unit;
            }
        }
    }
}
