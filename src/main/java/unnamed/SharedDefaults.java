/*
 * Holds a singleton and a shared default StyleSet built with no external ids.
 */
package unnamed;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final StyleSet DEFAULT_STYLE = new StyleSet(EmptyExternalIds.INSTANCE);
}
