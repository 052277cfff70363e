/*
 * A function that takes two Objects and returns an Object, called through apply2.
 */
package unnamed;

public interface BinaryFunction {
    Object apply2(Object a, Object b);
}
