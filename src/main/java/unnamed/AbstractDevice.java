/*
 * Base type of device descriptions such as SessionDevice.
 */
package unnamed;

public abstract class AbstractDevice {
}
