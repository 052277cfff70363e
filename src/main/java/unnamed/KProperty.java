/*
 * A property reference with a value of type V.
 */
package unnamed;

public interface KProperty<V> {
}
