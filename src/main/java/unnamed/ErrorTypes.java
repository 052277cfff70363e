/*
 * Creates error types.
 */
package unnamed;

public final class ErrorTypes {
    private ErrorTypes() {
    }

    public static ErrorType createErrorType(TypeError kind, String... args) {
        // Arguments fill the kind's format specifiers in order; extra ones are ignored, missing
        // ones throw.
        return new ErrorType(kind, String.format(kind.format, (Object[]) args));
    }
}
