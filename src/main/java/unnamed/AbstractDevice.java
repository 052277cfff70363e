/*
 * Base type of device descriptions such as DeviceInfo.
 */
package unnamed;

public abstract class AbstractDevice {
}
