/*
 * The app's language: the locale_override setting (such as "fr" or "pt_BR") wins over the device
 * locale; without it, or set to the system default, the context is left as it is.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static Context applyLocale(Context context, SharedPreferences prefs, boolean setDefault) {
        String value = prefs.getString("locale_override", null);
        if (value == null || value.isEmpty() || value.equals(EditionRegistry.SYSTEM_DEFAULT)) {
            return context;
        }
        String[] parts = value.split("[_-]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        if (setDefault) {
            Locale.setDefault(locale);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getLocale() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }
}
