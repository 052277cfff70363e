/*
 * Shared factory helpers.
 */
package unnamed;

import android.view.View;

public final class ListFactory {
    private ListFactory() {
    }

    public static ViewProperty bindView(View parent, int id) {
        return new ViewProperty(parent, id);
    }
}
