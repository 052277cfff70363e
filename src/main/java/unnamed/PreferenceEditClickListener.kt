/*
 * Debug settings rows that edit one value in a dialog, by kind: 0 to 5 the ads screen's Flint base URL,
 * ad, order, GAM test device, pre-roll ad unit and FLCPM overrides, 6 the flap base URL, 7 the forced
 * section template, 8 the locale override. Each choice updates the row's summary.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.content.edit
import androidx.preference.Preference
import flipboard.app.R

/**
 * kind picks the branch, and preference is the row whose summary is updated, which need not be the
 * p passed to onPreferenceClick.
 */
class PreferenceEditClickListener(val kind: Int, val context: Context, val preference: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(p: Preference): Boolean {
        when (kind) {
            // The summary is read back from the stored override in the callback, not from the
            // dialog's text.
            0 -> DebugOverrides.INSTANCE.showBaseUrlDialog(context) { preference.summary = DebugOverrides.getStoredBaseUrlOverride() }
            // Kinds 1 and 2 pass an Action that rereads the override; a null override shows as
            // "(No override)".
            1 -> DebugOverrides.showAdOverrideDialog(context, object : Action {
                override fun invoke() = run { preference.summary = DebugOverrides.getAdOverride2() ?: "(No override)" }
            })
            2 -> DebugOverrides.showOrderOverrideDialog(context, object : Action {
                override fun invoke() = run { preference.summary = DebugOverrides.getOrderOverride2() ?: "(No override)" }
            })
            // Kinds 3 to 5 share editOverride: the current value fills the field and the lambda
            // writes the result back to the FeatureSettings property.
            3 -> editOverride("GAM Test Device ID", FeatureSettings.gamTestDeviceId) { FeatureSettings.gamTestDeviceId = it }
            4 -> editOverride("Pre-roll Ad Unit ID Override", FeatureSettings.preRollAdUnitOverride) { FeatureSettings.preRollAdUnitOverride = it }
            5 -> editOverride("FLCPM Override", FeatureSettings.flcpmOverride) { FeatureSettings.flcpmOverride = it }
            6 -> {
                val view = View.inflate(context, R.layout.dialog_edit_text, null)
                val input = view.findViewById<EditText>(R.id.dialog_edit_text_input)
                // The field is filled from FlapClient.getDefaultApiEndpointUrl(), so confirming
                // the text unchanged writes that same value under KEY_FLAP_URL.
                input.setText(FlapClient.getDefaultApiEndpointUrl())
                AlertBuilder(context, 0).setTitleText("Flap base URL").setView(view)
                    .setPositiveButton(R.string.confirm_button) { _, _ ->
                        // A blank entry goes back to the built-in default.
                        val url = input.text.toString().trim()
                        AppPreferences.get().edit { if (url.isEmpty()) remove(KEY_FLAP_URL) else putString(KEY_FLAP_URL, url) }
                        // The summary is reread from FlapClient after the write rather than set to
                        // url.
                        preference.summary = FlapClient.getDefaultApiEndpointUrl()
                    }
                    .setNegativeButton(R.string.cancel_button, null).show()
            }
            7 -> {
                // A list snapshot fixes the order that names and the which index both refer to.
                val templates = PageTemplates.templates.toList()
                val names = arrayOf("(Not forced)") + templates.map { it.name }
                // Index 0 is "(Not forced)", so templates shift by one. With three templates and
                // the second forced, indexOf gives 1 and checked is 2. No forced template gives
                // -1, so checked is 0.
                val checked = templates.indexOf(GroupLayouts.forcedTemplate) + 1
                AlertBuilder(context, 0).setTitleText("Force section template").setSingleChoiceItems(names, checked) { dialog, which ->
                    GroupLayouts.forcedTemplate = if (which == 0) null else templates[which - 1]
                    // A choice takes effect at once and closes the dialog; there is no confirm
                    // button.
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
                        // The summary comes from DebugSettingsFragment.localeLabel() after the
                        // write.
                        preference.summary = DebugSettingsFragment.localeLabel()
                    }
                    .setNegativeButton(R.string.cancel_button, null).show()
            }
        }
        // Every kind, including one with no branch, reports the click as handled.
        return true
    }

    /** A blank entry removes the override; the row then shows "(No override)". */
    private fun editOverride(title: String, current: String?, store: (String?) -> Unit) {
        val view = View.inflate(context, R.layout.dialog_edit_text, null)
        val input = view.findViewById<EditText>(R.id.dialog_edit_text_input)
        input.setText(current)
        AlertBuilder(context, 0).setTitleText(title).setView(view)
            .setPositiveButton(R.string.confirm_button) { _, _ ->
                val value = input.text.toString().trim().ifEmpty { null }
                // An entry of only spaces trims to "" and becomes null. For example, "  " stores
                // null, and " abc " stores "abc".
                store(value)
                preference.summary = value ?: "(No override)"
            }
            .setNegativeButton(R.string.cancel_button, null).show()
    }

    companion object {
        /**
         * The key under which kind 6 stores the flap base URL override.
         */
        const val KEY_FLAP_URL = "pref_key_flap_base_url_override"
    }
}

/**
 * Another name for the same listener.
 */
typealias OverrideEditListener = PreferenceEditClickListener
