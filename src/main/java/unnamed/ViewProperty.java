/*
 * Delegate that finds a view once, on first read, and keeps it.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.view.View;

public class ViewProperty {
    private final View parent;
    private final int id;
    private View view;

    public ViewProperty(View parent, int id) {
        this.parent = parent;
        this.id = id;
    }

    /**
     * Looks the view up under parent on the first read and caches it. A missing id throws without
     * caching anything, so the lookup runs again on the next read.
     */
    public Object getValue(Object thisRef, KProperty property) {
        if (view == null) {
            view = parent.findViewById(id);
            if (view == null) {
                throw new IllegalStateException("View ID " + id + " for '" + property + "' not found.");
            }
        }
        return view;
    }

    /**
     * Uses the same lookup and cache as getValue.
     */
    public Object resolveValue(Object thisRef, KProperty property) {
        return getValue(thisRef, property);
    }
}
