/*
 * Library code that the original build merged into DeferredAction3: Compose's dropdown-menu
 * placement (kind 0, with its constructor), which keeps the larger free space above or below the
 * anchor. Left out of the build: it needs Compose UI internals and nothing compiled in the app
 * builds this kind. It stands here verbatim, as it stood in DeferredAction3, but for the constructor's name; the fields
 * it sets are declared as DeferredAction3 declares them.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Rect;
import android.view.View;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

final class DeferredAction3LibraryKinds {
    public final byte kind;
    public final Object source;
    public final Object holder;
    public final int offset;
    public final Object item;

    static Object kind0(Object obj3, Object obj2, Object obj, int i, Unit unit) {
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

    public DeferredAction3LibraryKinds(ViewContainer listViewportAndTopPaddingObserver, LayoutRef layoutCoordinatesNodeHolder, int i, MutableIntValue intValue) {
        this.kind = 0;
        this.source = listViewportAndTopPaddingObserver;
        this.holder = layoutCoordinatesNodeHolder;
        this.offset = i;
        this.item = intValue;
    }
}
