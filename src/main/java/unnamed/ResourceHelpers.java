/*
 * Resource lookups for composable bodies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ResourceHelpers {
    private ResourceHelpers() {
    }

    /** The color as packed compose color bits. */
    public static long colorResource(Composer composer, int id) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
