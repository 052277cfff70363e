/*
 * Applies font variation axes to a typeface by having a per-thread cached Paint resolve them. A
 * null typeface returns null, and an empty axis list returns the input unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

public abstract class TypefaceVariations {

    public static final ThreadLocal paintCache = new ThreadLocal();

    public static Typeface applyVariations(Typeface typeface, VariationAxes variations, Context context) {
        if (typeface == null) {
            return null;
        }
        if (variations.axes.isEmpty()) {
            return typeface;
        }

        Paint paint = (Paint) paintCache.get();
        if (paint == null) {
            paint = new Paint();
            paintCache.set(paint);
        }

        // The reused Paint's variation settings are cleared before the typeface is set, so values
        // from this thread's previous call do not carry into the new result.
        paint.setFontVariationSettings(null);
        paint.setTypeface(typeface);
        paint.setFontVariationSettings(VariationSettings.toSettingsString(variations, context));
        return paint.getTypeface();
    }
}
