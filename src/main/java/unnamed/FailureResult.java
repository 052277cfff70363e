/*
 * Serializable wrapper for the Throwable of a failed outcome. The constructor rejects null, and
 * equality, hashing and toString all follow the wrapped exception.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {

    public final Throwable exception;

    public FailureResult(Throwable exception) {
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        // Throwable does not override equals, so two results match only when they hold the same
        // exception object, unless a subclass defines equality.
        return (obj instanceof FailureResult) && GsonHelper.equalsNullable(this.exception, ((FailureResult) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
