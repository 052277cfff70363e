/*
 * Contract for a state holder that exposes both the snapshot it reads from and its current value.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface ReadableStateHolder extends KProperty, Action {
    StateSnapshot getSnapshot();

    Object get();
}
