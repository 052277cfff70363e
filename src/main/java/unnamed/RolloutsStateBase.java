/*
 * Base type of a rollouts state value (the assignments of active rollouts).
 */
package unnamed;

public abstract class RolloutsStateBase {
}
