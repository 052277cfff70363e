/*
 * Property reference with one receiver.
 */
package unnamed;

public interface Property1 extends KProperty {
    PropertyGetter getGetter();

    Object get(Object receiver);
}
