/*
 * Maps one value to another.
 */
package unnamed;

public interface MappingFunction {
    Object apply(Object value);
}
