/*
 * Decides whether a new state value counts as a change of the old one.
 */
package unnamed;

public interface MutationPolicy {
    boolean equivalent(Object a, Object b);
}
