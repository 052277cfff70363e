/*
 * Window-insets implementation for platforms that expose display cutouts. It reads the cutout from
 * the wrapped platform WindowInsets and returns it in a DisplayCutoutWrapper. It can also produce
 * a new wrapper whose cutout has been consumed.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImpl {
    public DisplayCutoutWindowInsets(WindowInsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    public DisplayCutoutWindowInsets(WindowInsetsWrapper insetsWrapper, DisplayCutoutWindowInsets displayCutoutWindowInsets) {
        super(insetsWrapper, displayCutoutWindowInsets);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        // Wraps the platform's cutout-consumed copy of the insets, leaving the receiver's own
        // insets as they were.
        return WindowInsetsWrapper.toWrapper(null, platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        BaseWindowInsetsImpl other = (DisplayCutoutWindowInsets) obj;
        // Equality checks the platform, root and visible insets. hashCode uses only the platform
        // insets, which still agrees with equals because equal objects share them.
        return Objects.equals(platformInsets, other.platformInsets) && Objects.equals(rootInsets, other.rootInsets) && BaseWindowInsetsImpl.insetsEqual(visibleInsets, other.visibleInsets);
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // A window with no cutout gives null rather than an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        return platformInsets.hashCode();
    }
}
