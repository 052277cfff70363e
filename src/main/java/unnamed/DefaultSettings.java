/*
 * Holds a single shared DefaultSettings, built once at class load from a fresh SettingsBuilder
 * with no options changed.
 */
package unnamed;

public final class DefaultSettings extends BaseSettings {

    public static final DefaultSettings INSTANCE;

    public DefaultSettings(SettingsBuilder builder) {
        super(builder);
    }

    static {
        SettingsBuilder builder = new SettingsBuilder();
        INSTANCE = new DefaultSettings(builder);
    }
}
