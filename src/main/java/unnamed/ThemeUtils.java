package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** Theme helpers for drawables. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Tints the drawable in place with one color; a shared drawable is mutated first. */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable mutable = drawable.mutate();
        mutable.setTint(color);
        return mutable;
    }

    /** The color a theme attribute resolves to in the context's theme. */
    public static int getThemeColor(int attr, Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
