package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener {
    void onValueChanged(Preference preference, Object value);
}
