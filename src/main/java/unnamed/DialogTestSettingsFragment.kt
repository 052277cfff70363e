/*
 * Builds a debug preference screen whose entries each open a test dialog, covering combinations of
 * title length, message length, button set and choice list. onCreatePreferences adds one edit-text
 * test entry and then calls addTitleVariants once per choice mode. Each of those calls
 * addDialogCategory nine times with a different title and message pair. Each category gets seven
 * entries whose click handlers call showDialog with a different subset of the positive, negative
 * and neutral labels. showDialog either shows an AlertDialogBuilder through the parent fragment
 * manager or builds an AlertBuilder from the context, and the finished screen is attached once at
 * the end.
 */
package unnamed

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

internal class DialogTestSettingsFragment : PreferenceFragmentBase() {
    override fun onCreatePreferences() {
        // The shared-preferences file name is set before the screen is created, so anything this
        // screen persists goes to the same file that CacheSettingsFragment uses.
        preferenceManager.sharedPreferencesName = "flipboard_settings"
        val context = requireContext()
        // Every category below is added to this screen, which is passed to attachScreen only after
        // all of them have been added.
        val screen = preferenceManager.createPreferenceScreen(context)

        val category = PreferenceCategory(context, null)
        category.title = "Test validate edit text"
        category.y()
        screen.addPreference(category)
        Preference(context, null).apply {
            title = "Dialog with edit text"
            // Unlike every other entry on this screen, this click goes to PreferenceClickActions
            // with this fragment and the value 28 rather than to showDialog.
            onPreferenceClickListener = PreferenceClickActions(this@DialogTestSettingsFragment, 28)
            y()
            category.addPreference(this)
        }

        // Each addTitleVariants call adds nine categories of seven entries, so these five calls
        // add 45 categories and 315 dialog entries after the edit-text category.
        addTitleVariants(context, screen, "No choices", null, null, false)
        // One array instance is shared by every single-choice and multiple-choice variant below;
        // Kotlin passes it by reference.
        val choices = dialogTestChoices
        addTitleVariants(context, screen, "Single choice", choices, null, false)
        // Passing the choices as multiChoices with singleChoices null sends these dialogs down the
        // multi-choice list path in showDialog.
        addTitleVariants(context, screen, "Multiple choice", null, choices, false)

        // The true flag makes showDialog take the AlertDialogBuilder branch for all 126 entries in
        // these eighteen categories.
        addTitleVariants(context, screen, "Dialog fragment with no choices", null, null, true)
        addTitleVariants(context, screen, "Dialog fragment with single choices", choices, null, true)

        attachScreen(screen)
    }

    /**
     * Adds nine categories for one choice mode by crossing three title states (short, none, long)
     * with three message states (none, short, long). The title is appended to every heading, so
     * the 45 headings on the screen stay distinct.
     */
    fun addTitleVariants(
            context: Context,
            screen: PreferenceScreen,
            title: String,
            singleChoices: Array<String>?,
            multiChoices: Array<String>?,
            isDialogFragment: Boolean
    ) {
        // message is left out by naming the later arguments, so it keeps its null default and this
        // dialog has a title but no message.
        addDialogCategory(
            context,
            screen,
            "Dialog with short title and no message: $title",
            isDialogFragment,
            "This title is short",
            singleChoices = singleChoices,
            multiChoices = multiChoices
        )
        addDialogCategory(
            context,
            screen,
            "Dialog with short title and short message: $title",
            isDialogFragment,
            "This title is short",
            "This message is short",
            singleChoices,
            multiChoices
        )
        addDialogCategory(
            context,
            screen,
            "Dialog with short title and long message: $title",
            isDialogFragment,
            "This title is short",
            "This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long ",
            singleChoices,
            multiChoices
        )

        // dialogTitle is skipped and defaults to null, so no title is set. message therefore has
        // to be passed by name because it comes after the skipped parameter.
        addDialogCategory(
            context,
            screen,
            "Dialog with no title and short message: $title",
            isDialogFragment,
            singleChoices = singleChoices,
            multiChoices = multiChoices,
            message = "This message is short"
        )

        addDialogCategory(
            context,
            screen,
            "Dialog with no title and long message: $title",
            isDialogFragment,
            singleChoices = singleChoices,
            multiChoices = multiChoices,
            message = "This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long ",
        )

        // Both dialogTitle and message default to null, so these dialogs show only their buttons
        // and any choice list.
        addDialogCategory(
            context,
            screen,
            "Dialog with no title and no message: $title",
            isDialogFragment,
            singleChoices = singleChoices,
            multiChoices = multiChoices,
        )

        addDialogCategory(
            context,
            screen,
            "Dialog with long title and short message: $title",
            isDialogFragment,
            "This title is long, it's for sure longer than the short title. Including this count",
            "This message is short",
            singleChoices = singleChoices,
            multiChoices = multiChoices
        )
        addDialogCategory(
            context,
            screen,
            "Dialog with long title and long message: $title",
            isDialogFragment,
            "This title is long, it's for sure longer than the short title. Including this count",
            "This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long This message is long ",
            singleChoices,
            multiChoices
        )
        addDialogCategory(
            context,
            screen,
            "Dialog with long title and no message: $title",
            isDialogFragment,
            "This title is long, it's for sure longer than the short title. Including this count",
            singleChoices = singleChoices,
            multiChoices = multiChoices
        )
    }

    /**
     * Adds one category headed by title with seven entries, one for each non-empty subset of the
     * three buttons: three singles, three pairs and all three. Each click lambda captures the
     * dialog settings and calls showDialog with only its own button labels set.
     */
    fun addDialogCategory(
        context: Context,
        screen: PreferenceScreen,
        title: String,
        isDialogFragment: Boolean,
        dialogTitle: String? = null,
        message: String? = null,
        singleChoices: Array<String>? = null,
        multiChoices: Array<String>? = null
    ) {
        val category = PreferenceCategory(context, null)
        category.title = title
        category.y()
        // The category is attached to the screen before any entry is added to it, which is the
        // order androidx preference groups need.
        screen.addPreference(category)
        Preference(context, null).apply {
            setTitle("Dialog with positive button")
            // Returning true from the listener marks the click as handled.
            setOnPreferenceClickListener {
                // Only positive is given; negative and neutral keep their null defaults, so
                // showDialog adds no such buttons.
                showDialog(context, isDialogFragment, dialogTitle, message, positive = "Positive", singleChoices = singleChoices, multiChoices = multiChoices)
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with negative button")
            setOnPreferenceClickListener {
                showDialog(context, isDialogFragment, dialogTitle, message, negative = "Negative", singleChoices = singleChoices, multiChoices = multiChoices)
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with Neutral button")
            setOnPreferenceClickListener {
                showDialog(context, isDialogFragment, dialogTitle, message, neutral = "Neutral", singleChoices = singleChoices, multiChoices = multiChoices
                )
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with positive and negative")
            setOnPreferenceClickListener {
                showDialog(
                    context,
                    isDialogFragment,
                    dialogTitle,
                    message,
                    positive = "Positive",
                    negative = "Negative",
                    singleChoices = singleChoices, multiChoices = multiChoices
                )
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with positive and neutral")
            setOnPreferenceClickListener {
                showDialog(
                    context,
                    isDialogFragment,
                    dialogTitle,
                    message,
                    positive = "Positive",
                    neutral = "Neutral",
                    singleChoices = singleChoices, multiChoices = multiChoices
                )
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with Negative and neutral")
            setOnPreferenceClickListener {
                showDialog(
                    context,
                    isDialogFragment,
                    dialogTitle,
                    message,
                    negative = "Negative",
                    neutral = "Neutral",
                    singleChoices = singleChoices, multiChoices = multiChoices
                )
                true
            }
            y()
            category.addPreference(this)
        }
        Preference(context, null).apply {
            setTitle("Dialog with three buttons")
            setOnPreferenceClickListener {
                showDialog(
                    context,
                    isDialogFragment,
                    dialogTitle,
                    message,
                    positive = "Positive",
                    negative = "Negative",
                    neutral = "Neutral",
                    singleChoices = singleChoices, multiChoices = multiChoices
                )
                true
            }
            y()
            category.addPreference(this)
        }
    }

    /**
     * Shows one test dialog. Each null argument is simply not applied, so a call with no title,
     * message or buttons still shows a dialog holding whatever is left.
     */
    fun showDialog(
        context: Context,
        isDialogFragment: Boolean,
        dialogTitle: String?,
        message: String?,
        positive: String? = null,
        negative: String? = null,
        neutral: String? = null,
        singleChoices: Array<String>? = null,
        multiChoices: Array<String>? = null
    ) {
        // The flag chooses between a fragment dialog shown through parentFragmentManager, which
        // needs this fragment to be attached, and a plain dialog built from the passed context.
        if (isDialogFragment) {
            val dialog = AlertDialogBuilder().apply {
                dialogTitle?.let { title = it }
                message?.let { this.message = it }
                positive?.let { positiveText = it }
                negative?.let { negativeText = it }
                neutral?.let { neutralText = it }
                singleChoices?.let { choices ->
                    items = choices
                    // Index 0 preselects the first choice, matching the checked item 0 passed to
                    // setSingleChoiceItems in the other branch.
                    checkedItem = 0
                }
            }
            // The tag is null, so the shown fragment is not registered under any tag.
            dialog.show(parentFragmentManager, null)
        } else {
            AlertBuilder(context, 0).apply {
                dialogTitle?.let { setTitleText(it) }
                message?.let { setMessage(it) }
                positive?.let { setPositiveButton(it, null) }
                negative?.let { setNegativeButton(it, null) }
                neutral?.let { setNeutralButton(it, null) }
                // Checked item 0 marks the first choice. The empty listener means the selection is
                // never read.
                singleChoices?.let { choices ->
                    setSingleChoiceItems(choices, 0) { _, _ -> }
                }
                // A new BooleanArray of the same size starts every item unchecked, and the empty
                // listener records no changes.
                multiChoices?.let { choices ->
                    setMultiChoiceItems(choices, BooleanArray(choices.size)) { _, _, _ -> }
                }
            }.show()
        }
    }

    companion object {
        /** showDialog with the three button labels, less those whose default bit is set (16 positive, 32 negative, 64 neutral). */
        @JvmStatic
        fun showDialogWithDefaults(owner: DialogTestSettingsFragment, context: Context, isDialogFragment: Boolean, dialogTitle: String?, message: String?, singleChoices: Array<String>?, multiChoices: Array<String>?, defaults: Int) =
            owner.showDialog(context, isDialogFragment, dialogTitle, message, if ((defaults and 16) == 0) "Positive" else null,
                if ((defaults and 32) == 0) "Negative" else null, if ((defaults and 64) == 0) "Neutral" else null, singleChoices, multiChoices)
    }
}

/** The choice list shown by every single- and multiple-choice test dialog. */
private val dialogTestChoices = arrayOf("Choice 1", "Choice 2", "Choice 3")
