/*
 * Errors for theme attributes that could not be resolved.
 */
package unnamed;

import android.util.TypedValue;

public final class AttributeErrors {
    private AttributeErrors() {
    }

    public static void failResolve(TypedValue value, String message) {
        throw new UnsupportedOperationException(message + value);
    }
}
