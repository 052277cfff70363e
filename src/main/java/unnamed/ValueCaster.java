/*
 * Casts a value to the type it stands for.
 */
package unnamed;

public interface ValueCaster {
    Object cast(Object value);
}
