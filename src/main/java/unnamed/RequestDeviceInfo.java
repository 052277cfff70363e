/*
 * The device facts the API client sends with its requests (screen size, form factor);
 * DeviceProfile is the one the component builds.
 */
package unnamed;

public interface RequestDeviceInfo {
}
