/* Loads the app's bundled fonts by resource id. */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface loadFont(int fontRes, Context context) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
