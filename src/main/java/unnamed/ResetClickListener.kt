/*
 * Entries of the debug reset screen: each forgets that the user saw one hint or edu, so it shows
 * again. ResetClickListener needs no screen (kind 11: the paywall indicator hint; kind 10, the reader
 * view edu, keeps no state in this program), ResetPreferenceListener is built with its fragment
 * (0 view history edu, 1 personalize edu, 2 search-more-topics prompt).
 */
package unnamed

import androidx.preference.Preference

class ResetClickListener(val kind: Byte) : PreferenceClickHandler {
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (kind.toInt() == 11) AppPreferences.get().edit().remove("pref_key_auto_show_paywall_indicator_hint").apply()
        return true
    }
}

class ResetPreferenceListener(val fragment: ResetStatePreferenceFragment, val kind: Byte) : PreferenceClickHandler {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val editor = AppPreferences.get().edit()
        when (kind.toInt()) {
            0 -> editor.remove("view_history_edu_seen").remove("view_history_home_edu_seen")
            1 -> editor.remove("has_seen_user_comm_personalize_for_you")
            else -> editor.remove("has_seen_user_comm_search_more_topics_tooltip")
        }
        editor.apply()
        return true
    }
}
