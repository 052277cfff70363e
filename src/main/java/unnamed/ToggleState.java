/*
 * Adds a mutable enabled flag to its keyed base type, with one static KEY.
 */
package unnamed;

public final class ToggleState extends kotlin.coroutines.AbstractCoroutineContextElement {
    public static final kotlin.coroutines.CoroutineContext.Key<ToggleState> KEY = new kotlin.coroutines.CoroutineContext.Key<ToggleState>() {};
    public boolean enabled;

    public ToggleState(kotlin.coroutines.CoroutineContext.Key<?> key) {
        super(key);
    }
}
