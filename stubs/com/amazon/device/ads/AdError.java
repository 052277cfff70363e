/* Stand-in for Amazon Publisher Services' AdError (the APS SDK is not served): why a bid request failed. */
package com.amazon.device.ads;

public final class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
