/*
 * Maps any non-null Integer to the device's limit-ad-tracking flag wrapped in a NullableBox: "1"
 * when tracking is limited, "0" when it is not. A missing advertising id, or any exception from
 * the lookup, gives an empty box instead.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdFunction implements Sink {
    public static final AdvertisingIdFunction INSTANCE = new AdvertisingIdFunction();
    
    @Override
    public final Object apply(Object obj) {
        ((Integer) obj).getClass();
        try {
            AppSessionManager manager = AppSessionManager.instance;
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(manager.getAppContext());
            if (advertisingIdInfo.getId() != null) {
                return new NullableBox(advertisingIdInfo.isLimitAdTrackingEnabled() ? "1" : "0");
            }
            return new NullableBox(null);
        } catch (Exception e) {
            return new NullableBox(null);
        }
    }
}
