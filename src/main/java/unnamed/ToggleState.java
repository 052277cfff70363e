/*
 * Adds a mutable enabled flag to its keyed base type, with one static KEY.
 */
package unnamed;

public final class ToggleState extends d1 {
    public static final mn8 KEY = new mn8();
    public boolean enabled;

    public ToggleState(dt1 key) {
        super(key);
    }
}
