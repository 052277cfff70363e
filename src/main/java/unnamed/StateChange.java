/*
 * One change to the user's state; UserSession applies it under its lock and syncs when it returns
 * true.
 */
package unnamed;

public interface StateChange {
    boolean applyChange();
}
