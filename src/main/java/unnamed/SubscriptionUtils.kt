package unnamed

object SubscriptionUtils {
    /** Marks a subscription as deliberately not kept: it ends with its own lifecycle binding. */
    @JvmStatic
    fun discard(subscription: Any?) {
    }
}
