/* Stand-in for Amazon Publisher Services' DTBAdNetwork (the APS SDK is not served): the ad server the bids go to. */
package com.amazon.device.ads;

public enum DTBAdNetwork {
    GOOGLE_AD_MANAGER, OTHER
}
