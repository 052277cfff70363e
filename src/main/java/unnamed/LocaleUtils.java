/*
 * Applies the language chosen in the app's settings ("locale_override", a tag such as "fr" or
 * "pt-BR") to a context, so the resources it loads are in that language.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** With no override the context is returned as it is; setDefault also makes it the process default locale. */
    public static Context wrapContext(Context context, SharedPreferences preferences, boolean setDefault) {
        String tag = preferences != null ? preferences.getString("locale_override", null) : null;
        if (tag == null || tag.isEmpty()) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
        if (setDefault) {
            Locale.setDefault(locale);
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
