/*
 * The device's Android SDK level, as the component reads it once (ServiceFactory, index 13).
 */
package unnamed;

public final class DeviceConfig {
    public final int sdkInt;

    public DeviceConfig(int sdkInt) {
        this.sdkInt = sdkInt;
    }
}
