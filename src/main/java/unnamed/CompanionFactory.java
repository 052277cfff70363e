/*
 * The companion of DeviceProfile; it holds nothing of its own.
 */
package unnamed;

public final class CompanionFactory {
}
