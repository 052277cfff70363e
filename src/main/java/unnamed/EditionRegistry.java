/*
 * The content guide's editions (from the config) and the one the user picked. A picked edition's
 * language and locale are held here until buildEditionInfo hands the locale on to be saved; the
 * "use_system_default" entry gives no locale, so requests fall back to the device's.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import flipboard.model.ConfigEdition;

public final class EditionRegistry {
    public static final String SYSTEM_DEFAULT = "use_system_default";

    public static List<ConfigEdition> editions = Collections.emptyList();
    public static ConfigEdition currentEdition;
    public static String language;
    public static String locale;

    private EditionRegistry() {
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static void setLocale(String value) {
        locale = value;
    }

    /** The locale of the content edition in use. */
    public static String currentEditionId() {
        return currentEdition != null ? currentEdition.locale : locale;
    }

    /** The locale to save for the picked edition, or null for the system default. */
    public static String buildEditionInfo() {
        return locale == null || SYSTEM_DEFAULT.equals(locale) ? null : locale;
    }
}
