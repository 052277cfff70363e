/*
 * Property reference with one receiver.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface Property1 extends KProperty {
    PropertyGetter getGetter();

    Object get(Object receiver);
}
