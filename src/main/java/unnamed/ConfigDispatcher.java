/*
 * Shared checks: throwing the exception a failed check calls for, and null-safe equality.
 */
package unnamed;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class ConfigDispatcher {
    private ConfigDispatcher() {
    }

    /**
     * String.valueOf turns any message into text, so a null message becomes "null" instead of
     * failing while the exception is built.
     */
    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void throwIllegalState(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * For a property named token the message reads "lateinit property token has not been
     * initialized".
     */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Two nulls are equal, and a null never throws here; otherwise first.equals(second) decides.
     */
    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
