/*
 * Listens for measurement SDK events. Each event with a non-null origin whose name is not in
 * EventAllowList.allowed goes to the bridge's delegate as a Bundle holding the name, the timestamp
 * and the original params.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsBridge owner;

    public AnalyticsEventForwarder(AnalyticsBridge analyticsBridge) {
        this.owner = analyticsBridge;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        // Events with a null origin are dropped, and so are events whose name is in the allowed
        // set.
        if (str != null && !EventAllowList.allowed.contains(str2)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", str2);
            bundle2.putLong("timestampInMillis", j);
            bundle2.putBundle("params", bundle);
            this.owner.delegate.log(3, bundle2);
        }
    }
}
