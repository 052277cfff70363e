/*
 * Debug settings rows that edit one value in a dialog, by kind: 6 the flap base URL, 7 the forced
 * section template, 8 the locale override. Each choice updates the row's summary.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.content.edit
import androidx.preference.Preference
import flipboard.app.R

class PreferenceEditClickListener(val kind: Int, val context: Context, val preference: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p: Preference): Boolean {
        when (kind) {
            6 -> {
                val view = View.inflate(context, R.layout.dialog_edit_text, null)
                val input = view.findViewById<EditText>(R.id.dialog_edit_text_input)
                input.setText(FlapClient.getDefaultApiEndpointUrl())
                AlertBuilder(context, 0).setTitleText("Flap base URL").setView(view)
                    .setPositiveButton(R.string.confirm_button) { _, _ ->
                        // A blank entry goes back to the built-in default.
                        val url = input.text.toString().trim()
                        AppPreferences.get().edit { if (url.isEmpty()) remove(KEY_FLAP_URL) else putString(KEY_FLAP_URL, url) }
                        preference.summary = FlapClient.getDefaultApiEndpointUrl()
                    }
                    .setNegativeButton(R.string.cancel_button, null).show()
            }
            7 -> {
                val templates = PageTemplates.templates.toList()
                val names = arrayOf("(Not forced)") + templates.map { it.name }
                val checked = templates.indexOf(GroupLayouts.forcedTemplate) + 1
                AlertBuilder(context, 0).setTitleText("Force section template").setSingleChoiceItems(names, checked) { dialog, which ->
                    GroupLayouts.forcedTemplate = if (which == 0) null else templates[which - 1]
                    preference.summary = names[which]
                    dialog.dismiss()
                }.show()
            }
            8 -> {
                val view = View.inflate(context, R.layout.dialog_edit_text, null)
                val input = view.findViewById<EditText>(R.id.dialog_edit_text_input)
                input.setText(LocaleOverrides.currentOverride())
                AlertBuilder(context, 0).setTitleText("Locale override (such as fr or pt_BR)").setView(view)
                    .setPositiveButton(R.string.confirm_button) { _, _ ->
                        // A blank entry follows the system locale again; the change applies on the next start.
                        val tag = input.text.toString().trim()
                        AppPreferences.get().edit { if (tag.isEmpty()) remove("locale_override") else putString("locale_override", tag) }
                        preference.summary = DebugSettingsFragment.localeLabel()
                    }
                    .setNegativeButton(R.string.cancel_button, null).show()
            }
        }
        return true
    }

    companion object {
        const val KEY_FLAP_URL = "pref_key_flap_base_url_override"
    }
}
