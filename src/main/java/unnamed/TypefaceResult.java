package unnamed;

import android.graphics.Typeface;

/**
 * Either a typeface with result code 0, or no typeface with the code given.
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(int resultCode) {
        typeface = null;
        this.resultCode = resultCode;
    }

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        resultCode = 0;
    }
}
