/*
 * Told when a subscription starts, with the handle that can end it.
 */
package unnamed;

public interface SubscribeListener {
    void onSubscribe(SubscriptionHandle handle);
}
