/*
 * Throws the errors for states that code should never reach.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Errors {
    private Errors() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    /** Same as noWhenBranchMatched. */
    public static void unexpectedBranch() {
        noWhenBranchMatched();
    }
}
