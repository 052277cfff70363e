/*
 * Tells the views of a list when they come into and go out of sight (ScrollListener2 kind 3, which it puts on the
 * list, updates every entry on each vertical scroll step): an entry is visible while at least its share of the
 * view is on screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

public final class ScrollVisibilityTracker {
    /** The tracked entries by their view. */
    public final LinkedHashMap entries = new LinkedHashMap();

    public ScrollVisibilityTracker(RecyclerView list) {
        list.addOnScrollListener(new ScrollListener2(this, (byte) 3));
    }

    public void track(View view, float minVisibleFraction, ActionHandler3 listener) {
        TrackedEntry entry = new TrackedEntry(view, minVisibleFraction, listener);
        entries.put(view, entry);
        update(entry);
    }

    public void update(TrackedEntry entry) {
        View view = entry.view;
        Rect shown = new Rect();
        boolean visible = view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.height() >= entry.minVisibleFraction * view.getHeight();
        if (visible != entry.visible) {
            entry.visible = visible;
            entry.listener.invoke(visible);
        }
    }
}
