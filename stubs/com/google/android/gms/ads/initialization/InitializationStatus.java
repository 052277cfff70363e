/* Stand-in for Google Mobile Ads' InitializationStatus (the ads SDK is not served): the state of each mediation adapter. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
