/* Stand-in for Meta Audience Network's AdSettings (the ads SDK is not served): keeps the data processing options. */
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = {};
    private static int country;
    private static int state;
    private static boolean testMode;

    private AdSettings() {
    }

    /** Test ads on or off (AppStartupInitializer). */
    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
        AdSettings.country = country;
        AdSettings.state = state;
    }
}
