/*
 * Stand-in for Google Mobile Ads' AdInspectorError (the ads SDK is not served): why the ad inspector
 * could not open.
 */
package com.google.android.gms.ads;

public final class AdInspectorError {
    private final String message;

    public AdInspectorError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
