/*
 * Precondition checks that throw on failure.
 */
package unnamed;

/**
 * Each check throws an unchecked exception and returns nothing: state failures give
 * IllegalStateException and argument failures give IllegalArgumentException, so callers can tell
 * the two apart.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws every time; unlike checkArgument, it carries a message for the caller.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A measurement session takes events only between its start and its finish. */
    public static void requireActive(MeasurementAdSession session) {
        if (!session.getActive()) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    /**
     * Always throws, but it is declared void, so callers still need their own return after it.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
