/*
 * A receiver value of a known type.
 */
package unnamed;

public interface TypedReceiver {
    AnnotatedTypeNode getType();
}
