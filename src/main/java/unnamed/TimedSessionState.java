/*
 * Adds a mutable timestamp field to SessionStateBase and nothing else.
 */
package unnamed;

public final class TimedSessionState extends SessionStateBase {
   public long timestamp;
}
