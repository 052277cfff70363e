/*
 * Base of the session states (TimedSessionState adds a timestamp).
 */
package unnamed;

public abstract class SessionStateBase {}
