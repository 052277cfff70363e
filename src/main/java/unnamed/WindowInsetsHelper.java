/*
 * Builds an InsetsSnapshot from a view's root window insets and fills it in from the root view.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static final InsetsSnapshot captureRootInsets(View view) {
        final WindowInsets windowInsets = view.getRootWindowInsets();
        InsetsSnapshot insets = null;
        // getRootWindowInsets yields null while the view is not attached, and null is then
        // returned instead of a snapshot.
        if (windowInsets == null) {
            return insets;
        }

        insets = InsetsSnapshot.fromPlatform(null, windowInsets);
        InsetsImpl impl = insets.impl;
        impl.setRootInsets(insets);
        impl.copyRootViewBounds(view.getRootView());
        View rootView = view.getRootView();
        impl.updateFromRootView(rootView);
        impl.finishRootSetup();
        return insets;
    }

}
