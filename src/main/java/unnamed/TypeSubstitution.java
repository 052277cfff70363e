/*
 * A replacement of type parameters by types.
 */
package unnamed;

public interface TypeSubstitution {
}
