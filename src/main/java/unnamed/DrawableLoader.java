/*
 * Loads drawables.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(int id, Context context) {
        return ContextCompat.getDrawable(context, id);
    }
}
