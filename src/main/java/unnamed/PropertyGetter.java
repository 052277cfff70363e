/*
 * Reads a property's value from a receiver.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyGetter {
    Object get(Object receiver, KProperty property);
}
