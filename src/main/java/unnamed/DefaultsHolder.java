/*
 * Exposes the shared DefaultSettings instance as an interface constant.
 */
package unnamed;

public interface DefaultsHolder {
    DefaultSettings Defaults = DefaultSettings.INSTANCE;
}
