/* Stand-in for Google's User Messaging Platform ConsentDebugSettings (the consent SDK is not served): test-device settings. */
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final List<String> testDeviceHashedIds;
    public final boolean forceTesting;

    ConsentDebugSettings(Builder builder) {
        this.testDeviceHashedIds = builder.ids;
        this.forceTesting = builder.forceTesting;
    }

    public static final class Builder {
        private final List<String> ids = new ArrayList<>();
        private boolean forceTesting;

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public Builder setForceTesting(boolean forceTesting) {
            this.forceTesting = forceTesting;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
