/*
 * Handle of a running subscription.
 */
package unnamed;

public interface SubscriptionHandle {
}
