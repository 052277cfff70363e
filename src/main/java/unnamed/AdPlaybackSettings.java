/*
 * Declares the ad playback options an implementation holds. Skip-button focus and CustomTabs can
 * be both set and read, while MIME types, the ad start time and preloading can only be set through
 * this interface.
 */
package unnamed;

import java.util.List;

/**
 * Configuration options for ad playback.
 */
public interface AdPlaybackSettings {
    /**
     * Indicates whether to focus on the skip button when it is first available.
     *
     * @param focusSkipButtonWhenAvailable Whether to automatically focus the skip button when it
     *                                     is first available.
     */
    void setFocusSkipButtonWhenAvailable(boolean focusSkipButtonWhenAvailable);

    /**
     * Returns whether focus will be placed on the skip button when it is first available.
     *
     * @return Whether focus will be placed on the skip button when it is first available.
     */
    boolean getFocusSkipButtonWhenAvailable();

    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    void setMimeTypes(List mimeTypes);

    /**
     * The start time is given in seconds as a double, so fractions of a second can be expressed.
     */
    void setPlayAdsAfterTime(double timeSeconds);

    /**
     * Sets whether CustomTabs should be used.
     *
     * @param enable Whether CustomTabs is enabled.
     */
    void setEnableCustomTabs(boolean enable);

    /**
     * Returns whether CustomTabs is enabled.
     *
     * @return CustomTabs is enabled.
     */
    boolean getEnableCustomTabs();

    /**
     * Enables or disables preloading mode.
     *
     * @param enablePreloading Whether preloading should be enabled.
     */
    void setEnablePreloading(boolean enablePreloading);
}
