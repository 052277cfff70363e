/*
 * The annotations of a declaration or type, iterated in declaration order.
 */
package unnamed;

public interface AnnotationList extends Iterable {
}
