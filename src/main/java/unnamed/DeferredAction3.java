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
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = this.offset;
        Object obj = this.item;
        Object obj2 = this.holder;
        Object obj3 = this.source;
        switch (b) {
            default: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj3;
                NotificationsAdapter preferenceHolder = (NotificationsAdapter) obj2;
                ItemFromServer feedItem = (FeedItem) obj;
                // Only notification holders act. The last-seen date moves forward to the item's
                // creation date and never back, and updateCount runs even when the date is older.
                if (viewHolder instanceof NotificationViewHolder) {
                    long dateCreated = feedItem.getDateCreated();
                    if (dateCreated > preferenceHolder.getLastSeenDate()) {
                        preferenceHolder.setLastSeenDate(dateCreated);
                    }
                    preferenceHolder.updateCount(i);
                }
                return unit;
            }
        }
    }
}
