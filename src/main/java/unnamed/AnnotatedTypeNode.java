/*
 * A type as the type checker sees it, with its annotations.
 */
package unnamed;

public interface AnnotatedTypeNode {
}
