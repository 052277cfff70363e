/*
 * Pairs a tag with a weakly held View, so the ref never keeps the view alive. getView returns null
 * once the view is collected, and a null view is rejected at construction.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef {
    public final WeakReference viewRef;
    public final String tag;

    public ViewRef(String tag, View view) {
        view.getClass();
        WeakReference ref = new WeakReference(view);
        this.viewRef = ref;
        this.tag = tag;
    }

    public final View getView() {
        return (View)this.viewRef.get();
    }
}
