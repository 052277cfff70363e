/*
 * Builds a developer settings screen in code and holds the Jira debug-section flow.
 * buildSettingsScreen assembles categories of preferences stored in the "flipboard_settings" file
 * and installs them as the screen, and click and change listeners hand the work to helper classes.
 * saveDefaultJiraNumber saves the number, shows a progress dialog and launches createDebugSection
 * on the fragment's own scope. createDebugSection fetches the section and opens it, dismissing the
 * dialog whether it succeeds or fails and reporting any failure through reportError. The scope is
 * tied to job, which onDestroy cancels.
 */
package unnamed

import android.app.Dialog
import android.widget.Toast

import androidx.core.content.edit
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat

import flipboard.jira.model.SelectedSection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugSettingsFragment : PreferenceFragmentBase() {
    /**
     * Parent of every coroutine started through scope; cancelling it in onDestroy cancels them
     * all.
     */
    val job = kotlinx.coroutines.Job()
    /**
     * Main dispatcher plus job, so work launched here starts on the main thread and is ended
     * together with the fragment.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onDestroy() {
        // Cancelled before the superclass teardown, so a pending createDebugSection is cancelled
        // at its next suspension point instead of outliving the fragment.
        job.cancel(null)
        super.onDestroy()
    }

    /**
     * Creates every preference in code. Each category is added to the screen before its children,
     * and the finished screen is installed only at the end.
     */
    override fun onCreatePreferences() {
        // Must be set before any keyed preference is attached, so their stored values are read
        // from and written to this file rather than the default one.
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        PreferenceCategory(context).apply {
            title = "Server"
            y()
            // Attaching the category first gives it a PreferenceManager; androidx preference
            // groups need one before children can be added to them.
            screen.addPreference(this)

            Preference(context).apply {
                title = "Flap base URL"
                // The summary is the endpoint as it was when the screen was built.
                summary = FlapClient.getDefaultApiEndpointUrl()
                onPreferenceClickListener = PreferenceEditClickListener(6, context, this)
                y()
            }.also { this.addPreference(it) }

            SwitchPreferenceCompat(context).apply {
                key = "force_enable_server_tracing"
                title = "Force enable server tracing"
                setDefaultValue(false)
                y()
            }.also { this@apply.addPreference(it) }

            // add request logs button
            Preference(context).apply {
                title = "Request Logs"
                onPreferenceClickListener =
                    SettingsClickListener(this@DebugSettingsFragment, context)
                y()
            }.also { this@apply.addPreference(it) }
        }

        PreferenceCategory(context).apply {
            title = "Localization"
            y()
            screen.addPreference(this)

            Preference(context).apply {
                title = "Locale Override"
                summary = localeLabel()
                onPreferenceClickListener = PreferenceEditClickListener(8, context, this)
                y()
            }.also { addPreference(it) }
        }

        PreferenceCategory(context).apply {
            title = "General"
            y()
            screen.addPreference(this)

            ListPreference(context).apply {
                key = "pref_app_mode_override"
                title = "Application Mode Override"
                // SimpleSummaryProvider shows the label of the selected entry as the summary.
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                setDialogTitle("Application Mode Override")
                entries = arrayOf("(Auto-detect)", "Phone", "Tablet")
                // Stored values equal the labels, so the saved string is the label itself and the
                // default "(Auto-detect)" matches the first entry.
                entryValues = entries
                setDefaultValue("(Auto-detect)")
                onPreferenceChangeListener = DebugPreferenceHandler(context, 15)
                y()
            }.also { this@apply.addPreference(it) }

            this.addPreference(
                Preference(context).apply {
                    title = "Test crash"
                    summary = "Throws an exception, crashing the app"
                    // The listener never returns: the exception escapes the click handler and
                    // crashes the app, as the summary says.
                    onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        throw SecurityException("Test crash")
                    }
                    y()
                },
            )

            SwitchPreferenceCompat(context).apply {
                key = "pref_key_should_show_location_dialog"
                title = "Show local topics dialog"
                summary = "on cold app launch"
                onPreferenceChangeListener = DebugPreferenceHandler(context, 16)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).also { dialogPreference ->
                dialogPreference.title = "Dialog Viewer"
                // With fragment set and no click listener, the preference framework opens this
                // fragment by class name when the row is tapped.
                dialogPreference.fragment = DialogTestSettingsFragment::class.java.name
                dialogPreference.y()
            }.also { this@apply.addPreference(it) }

            Preference(context).also {
                it.title = "Jira Selected Section attachment viewer"
                it.onPreferenceClickListener =
                    SettingsClickListener(context, this@DebugSettingsFragment)
                it.y()
            }.also { this@apply.addPreference(it) }
        }

        PreferenceCategory(context).apply {
            title = "Feeds"
            y()
            screen.addPreference(this)

            this.addPreference(
                Preference(context).apply {
                    title = "Force section template (temporarily)"
                    // A null forcedSectionTemplate shows "(Not forced)". Like the other summaries,
                    // it is read only when the screen is built.
                    summary = GroupLayouts.forcedTemplate?.name ?: "(Not forced)"
                    onPreferenceClickListener = PreferenceEditClickListener(7, context, this)
                    y()
                },
            )
        }

        PreferenceCategory(context).apply {
            title = "Push Notifications"
            y()
            screen.addPreference(this)

            Preference(context).apply {
                title = "Mock push notification (addedpost)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 17)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification (commentedyourpost)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 18)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification (commentedpostyoucommented)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 19)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification story"
                onPreferenceClickListener = DebugPreferenceHandler(context, 20)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification story (large image)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 10)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification (activitypubMention)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 11)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification (activitypubDirectReply)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 12)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Mock push notification (activitypubThreadReply)"
                onPreferenceClickListener = DebugPreferenceHandler(context, 13)
                y()
            }.also { this@apply.addPreference(it) }
        }

        PreferenceCategory(context).apply {
            title = "Consent"
            y()
            screen.addPreference(this)

            ListPreference(context).apply {
                key = "pref_key_override_enable_usnat_consent"
                title = "Override enable USNat consent"
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                setDialogTitle("Override enable USNat consent")
                val consentEntries = ConsentOverride.entries
                entries = consentEntries.map { it.displayName }.toTypedArray()
                // Stored values are ordinal strings, for example "0" for the first constant, so
                // reordering ConsentOverride would change what already saved values mean.
                entryValues = consentEntries.map { it.ordinal.toString() }.toTypedArray()
                setDefaultValue(ConsentOverride.NO_OVERRIDE.ordinal.toString())
                y()
            }.also { this@apply.addPreference(it) }

            // Uses the same ordinal encoding and NO_OVERRIDE default as the USNat list above, but
            // under its own key.
            ListPreference(context).apply {
                key = "pref_key_override_enable_gdpr_consent"
                title = "Override enable GDPR consent"
                summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                setDialogTitle("Override enable GDPR consent")
                val consentEntries = ConsentOverride.entries
                entries = consentEntries.map { it.displayName }.toTypedArray()
                entryValues = consentEntries.map { it.ordinal.toString() }.toTypedArray()
                setDefaultValue(ConsentOverride.NO_OVERRIDE.ordinal.toString())
                y()
            }.also { this@apply.addPreference(it) }

            CheckBoxPreference(context).apply {
                key = "pref_key_use_consent_staging_environment"
                title = "Use Staging Environment"
                setDefaultValue(false)
                y()
            }.also { this@apply.addPreference(it) }

            Preference(context).apply {
                title = "Clear all consent data"
                onPreferenceClickListener = DebugPreferenceHandler(context, 14)
                y()
            }.also { this@apply.addPreference(it) }
        }

        // Installed last, after every category and child exists.
        setPreferenceScreen(screen)
    }

    /**
     * Hops to the main thread, because a Toast must be shown there whatever dispatcher the caller
     * runs on. It uses the fragment's current context.
     */
    suspend fun reportError(message: String?) {
        withContext(Dispatchers.Main) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun saveDefaultJiraNumber(
        jiraNumber: String,
        inviteBr: Boolean,
    ) {
        // Shown before the network work starts and handed to createDebugSection, which dismisses
        // it.
        val pd =
            LoadingDialog(activity, "Just wait \u23f3").apply {
                show()
            }
        // Saved before the fetch, so the number is kept even if creating the section fails.
        AppPreferences.get().edit {
            putString("pref_default_jira_number", jiraNumber)
        }
        // Runs on scope, so destroying the fragment cancels it. The number is passed as both the
        // section id and the title.
        scope.launch(Dispatchers.IO) {
            createDebugSection(jiraNumber, jiraNumber, pd, inviteBr)
        }
    }

    suspend fun createDebugSection(
        id: String,
        title: String,
        pd: Dialog,
        inviteBr: Boolean,
    ) {
        // Any exception from the fetch, the section creation or the open lands in onFailure
        // instead of propagating.
        runCatching {
            val jiraApi = AppSessionManager.instance.jiraClient.value.getApi()
            val selectedSection: SelectedSection = jiraApi.getSelectedSection(id)
            // Built from title: for example, "123" gives "flipboard/synthetic/debug_section_123".
            val jiraRemoteId = "flipboard/synthetic/debug_section_$title"
            // Takes the fetched section's feed type, sidebar and items; a null title becomes a
            // fixed placeholder text.
            val section = SyntheticSection.create(
                remoteId = jiraRemoteId,
                feedType = selectedSection.tocSection.feedType,
                title = selectedSection.tocSection.title ?: "This section didn't have a title",
                sidebar = selectedSection.sidebar,
                sectionItems = selectedSection.items,
            )

            section.open(
                requireContext(),
                "internalToolsFragment",
                onOpened = DebugSectionOpenedCallback(inviteBr),
            )
            // Dismissed only after open returns, so the dialog stays up through the whole fetch
            // and open.
            pd.dismiss()
        }
            .onFailure {
                // Shows the exception message, which may be null, as a toast before closing the
                // dialog.
                reportError(it.message)
                pd.dismiss()
            }
    }

    companion object {
        /**
         * Returns the active override, or the system locale name followed by " (following system
         * locale)" when none is set. For example, with no override and systemLocaleName "en_US",
         * the result is "en_US (following system locale)".
         */
        @JvmStatic
        fun localeLabel(): String =
            LocaleOverrides.currentOverride()
                ?: (LocaleOverrides.systemLocaleName + " (following system locale)")
    }
}
