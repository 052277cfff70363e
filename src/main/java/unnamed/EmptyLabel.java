/*
 * Keeps one shared EMPTY label with null text and kind 2, created when the class loads.
 */
package unnamed;

public final class EmptyLabel extends BaseLabel {

    public static final EmptyLabel EMPTY;

    static {
        EMPTY = new EmptyLabel(null, (byte) 2);
    }

    public EmptyLabel(String text, byte kind) {
        super(text, kind);
    }
}
