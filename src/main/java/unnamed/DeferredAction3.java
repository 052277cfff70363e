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

import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

public final class DeferredAction3 implements Action {
    public final byte kind;
    public final Object source;
    public final Object holder;
    public final int offset;
    public final Object item;

    public DeferredAction3(FeedViewHolder holder, PreferenceHolder preferences, FeedItem item, int count) {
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
            case 0: {
                ViewContainer listViewportAndTopPaddingObserver = (ViewContainer) obj3;
                LayoutRef layoutCoordinatesNodeHolder = (LayoutRef) obj2;
                MutableIntValue contextMenuOffsetLiveData = (MutableIntValue) obj;
                View view = listViewportAndTopPaddingObserver.view;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int top = rect.top;
                int bottom = rect.bottom;
                LayoutHandle layoutHandle = layoutCoordinatesNodeHolder.node;
                if (layoutHandle != null) {
                    // Example: frame top 50 and bottom 2050, node top 650 and bottom 850, offset
                    // 100. The space above is 600 and below is 1150, so 1050 is stored. Nothing is
                    // stored while the node is null.
                    contextMenuOffsetLiveData.setValue((int) Math.max(LayoutUtils.boundsOf(layoutHandle, true).top - top, bottom - top - LayoutUtils.boundsOf(layoutHandle, true).bottom) - i);
                }
                return unit;
            }
            default: {
                FeedViewHolder viewHolder = (FeedViewHolder) obj3;
                PreferenceHolder preferenceHolder = (PreferenceHolder) obj2;
                ItemFromServer feedItem = (FeedItem) obj;
                // Only notification holders act. The last-seen date moves forward to the item's
                // creation date and never back, and updateCount runs even when the date is older.
                if (viewHolder instanceof NotificationViewHolder) {
                    long dateCreated = feedItem.getDateCreated();
                    PreferenceDelegate lastSeenDate = preferenceHolder.lastSeenDate;
                    PropertyRef[] properties = PreferenceHolder.properties;
                    if (dateCreated > ((Number) lastSeenDate.getValue(preferenceHolder, properties[0])).longValue()) {
                        lastSeenDate.setValue(preferenceHolder, properties[0], dateCreated);
                    }
                    preferenceHolder.updateCount(i);
                }
                return unit;
            }
        }
    }

    public DeferredAction3(ViewContainer listViewportAndTopPaddingObserver, LayoutRef layoutCoordinatesNodeHolder, int i, MutableIntValue intValue) {
        this.kind = 0;
        this.source = listViewportAndTopPaddingObserver;
        this.holder = layoutCoordinatesNodeHolder;
        this.offset = i;
        this.item = intValue;
    }
}
