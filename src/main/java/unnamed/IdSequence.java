/*
 * Next bit handed out as an id mask.
 */
package unnamed;

public final class IdSequence {
    public static int current = 1;

    private IdSequence() {
    }
}
