package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/** Color filters that paint a drawable in one color, shared per color. */
public final class ColorFilters {
    public static final LruCache<Integer, PorterDuffColorFilter> cache = new LruCache<>(32);

    private ColorFilters() {
    }

    public static PorterDuffColorFilter forColor(int color) {
        PorterDuffColorFilter filter = cache.get(color);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            cache.put(color, filter);
        }
        return filter;
    }

    /** A colour sent as "#RRGGBB" or "RRGGBB" (with optional alpha); black when absent or malformed. */
    public static int toColor(String value) {
        if (value == null || value.isEmpty()) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** The color as shown while pressed: 20% darker, same alpha. */
    public static int pressedShadeOf(int color) {
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * 0.8f),
                Math.round(Color.green(color) * 0.8f), Math.round(Color.blue(color) * 0.8f));
    }
}
