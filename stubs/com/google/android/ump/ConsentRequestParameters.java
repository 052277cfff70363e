/* Stand-in for Google's User Messaging Platform ConsentRequestParameters (the consent SDK is not served). */
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final String consentSyncId;
    public final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(Builder builder) {
        this.consentSyncId = builder.consentSyncId;
        this.debugSettings = builder.debugSettings;
    }

    public static final class Builder {
        private String consentSyncId;
        private ConsentDebugSettings debugSettings;

        public Builder setConsentSyncId(String consentSyncId) {
            this.consentSyncId = consentSyncId;
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
