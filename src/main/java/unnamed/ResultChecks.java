/*
 * Checks on results passed to resumed coroutines.
 */
package unnamed;

import kotlin.Result;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Throws the exception of a failed result, unchanged; any other value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            ResultChecks.<RuntimeException>rethrow(((Result.Failure) result).exception);
        }
    }

    /** The raw result a resumed frame receives for a failure (what Kotlin passes for Result.failure). */
    public static Object failure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
