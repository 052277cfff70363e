/*
 * App code of DeferredActionRunnable left out of the build: kind 23 (hide a VideoComponent's overlay), which nothing in the
 * tree constructs; VideoComponent has no overlayView. Moved verbatim.
 */
package unnamed;

import android.view.View;

final class DeferredActionRunnableUnreachableKinds {
    static void run(byte kind, Object arg) {
        switch (kind) {
            case 23: {
                // Hides the overlay with 8 (View.GONE) and restores full alpha.
                View view1 = ((VideoComponent)arg).overlayView;
                view1.setVisibility(8);
                view1.setAlpha(1.0f);
                return;
            }
        }
    }
}
