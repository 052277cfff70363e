package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {
    void onValueChanged(Preference preference, Object value);

    /** Hands every new value on to onValueChanged and lets the preference store it. */
    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        onValueChanged(preference, newValue);
        return true;
    }
}
