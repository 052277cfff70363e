/*
 * A queue of user-state snapshots that the session keeps (UserSession.stateQueue, syncQueue).
 */
package unnamed;

public final class StateQueue extends java.util.concurrent.ConcurrentLinkedQueue<Object> {
}
