/*
 * Declares two boolean queries, isActive and isPaused, with no implementation or default given
 * here.
 */
package unnamed;

public interface StateChecker {
    boolean isActive();
    boolean isPaused();
}
