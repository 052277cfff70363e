/*
 * Declares a callback that receives the clicked Preference and returns a boolean.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener {
    boolean onPreferenceClick(Preference preference);
}
