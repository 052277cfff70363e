/*
 * Runs one of several dialog-button actions, chosen by the kind byte. Each kind reads target,
 * value and callback as different types, so a caller must pass the types that kind casts to, or
 * onClick throws ClassCastException. Kind 0 hands a section selection to a board customizer. Kind
 * 1 opens a group-join sheet and logs the tap. Kinds 2 and 3 store a chosen option in privacy or
 * sync settings, kind 4 adds typed text to a string set, kind 5 handles a pick from a locale list,
 * and any other kind applies a typed custom locale.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import com.google.android.material.bottomsheet.BottomSheetDialog

class SwitchClickListener(val target: Any, val value: Any?, val callback: Any, val kind: Byte): DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {

        when (kind) {

            0.toByte() -> {
                val customizer = target as BoardTopicCustomizer
                customizer.saveTopics(value as Set<TopicInfo>, callback as Set<TopicInfo>, customizer.selectedIndex)
            }

            1.toByte() -> {
                val activity = target as FlipboardActivity
                val section = value as Section
                val navFrom = callback as String?
                val sheet = BottomSheetDialog(activity)
                sheet.setContentView(CommunityGroupJoinView(activity, section, "join_group_prompt",
                    JoinPromptAction(sheet, section, 25.toByte())).view)
                // Peek height equals the full display height in pixels, so the sheet's collapsed
                // state already shows as much as the screen allows.
                sheet.behavior.setPeekHeight(ViewUtils.displayMetrics.heightPixels)
                sheet.show()
                val event = UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.general)
                event.set(UsageEvent.CommonEventData.method, "tap_join")
                event.set(UsageEvent.CommonEventData.type, "join_group_prompt")
                event.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
                event.set(UsageEvent.CommonEventData.nav_from, navFrom)
                event.submit()
            }

            2.toByte() -> {
                val selection = target as ActionResult
                val values = value as Array<String>
                val onChanged = callback as BaseUrlCallback
                val previous = FlapDebugOverrides.get()
                val settings = FlapDebugOverrides
                val index = selection.value
                var selected: String? = null
                // Position 0 means no choice and stores null. Any other position takes a string
                // from values through ArrayUtils.itemAt, and a null result also clears the
                // setting.
                if (index != 0) selected = values.getOrNull(index)
                FlapDebugOverrides.storedValue.setValue(settings, FlapDebugOverrides.properties[0], selected)
                // The value is read before and after the write, so picking the option already in
                // force stores it again but does not fire onChanged.
                if (previous != FlapDebugOverrides.get()) onChanged.invoke()
            }

            3.toByte() -> {
                val selection = target as ActionResult
                val values = value as Array<String>
                val onChanged = callback as BaseUrlCallback
                val previous = DebugOverrides.get()
                val settings = DebugOverrides.INSTANCE
                val index = selection.value
                var selected: String? = null
                // Same rule as the privacy branch: position 0 clears the sync setting, and other
                // positions take the matching entry of values.
                if (index != 0) selected = values.getOrNull(index)
                DebugOverrides.storedValue.setValue(settings, DebugOverrides.properties[0], selected)
                if (previous != DebugOverrides.get()) onChanged.invoke()
            }

            4.toByte() -> {
                val input = target as EditText
                val set = value as Set<String>?
                val action = callback as LayoutNavBarAction
                // Trimming and dropping every space turns " my tag " into "mytag". All-blank input
                // becomes an empty string, which is still added if it is absent.
                val entry = input.text.toString().trim().replace(" ", "")
                // A null set starts as an empty LinkedHashSet. The callback fires only for a new
                // entry, so a duplicate changes nothing.
                val updated: MutableSet<String> = if (set != null) set.toMutableSet() else LinkedHashSet<String>()
                if (!updated.contains(entry)) {
                    updated.add(entry)
                    action.invoke(updated)
                }
            }

            5.toByte() -> {
                val list = target as ArrayList<String>
                val context = value as Context
                val onChanged = callback as BaseUrlCallback
                val settings = LocaleOverrides
                // which is the tapped row and must index into list. The two sentinel labels below
                // are matched by their exact text.
                val selected = list[which]
                if (selected == "(Add custom\u2026)") {
                    // The custom row opens a second dialog. Its OK button is a listener of kind 6,
                    // which falls to the else branch below with this context and callback.
                    val view = View.inflate(context, R.layout.dialog_edit_text, null)
                    val input = view.findViewById<EditText>(R.id.dialog_edit_text_input)
                    val dialog: Dialog = AlertBuilderFactory.withTitle(AlertBuilder(context, 0), "Enter custom locale override")
                        .setView(view)
                        .setPositiveButton(R.string.ok_button, SwitchClickListener(input, context, onChanged, 6.toByte()))
                        .setNegativeButton(R.string.cancel_button, DialogClickHandler3(context, onChanged, 5.toByte()))
                        .create()
                    val window: Window? = dialog.window
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    dialog.show()
                    input.requestFocus()
                } else if (selected == "(Follow system locale)") {
                    // The override is cleared only when one exists, so choosing the system locale
                    // twice fires onChanged once.
                    if (settings.getOverride() != null) {
                        LocaleOverrides.storedValue.setValue(settings, LocaleOverrides.properties[0], null)
                        onChanged.invoke()
                    }
                } else if (settings.getOverride() != selected) {
                    LocaleOverrides.storedValue.setValue(settings, LocaleOverrides.properties[0], selected)
                    onChanged.invoke()
                }
                // The list dialog is dismissed on every path, including after the custom-entry
                // dialog opens.
                dialogInterface.dismiss()
            }

            else -> {
                val input = target as EditText
                val context = value as Context
                val onChanged = callback as BaseUrlCallback
                val settings = LocaleOverrides
                var locale: String? = null
                var entered = input.text.toString().trim()
                // Blank input leaves locale null and goes to onInvalidInput instead of changing
                // the setting.
                if (entered.isNotBlank()) {
                    val parts = entered.split("_")
                    // Example: " fr " trims to "fr", which is one part and becomes "fr_FR".
                    // "pt_BR" has two parts and is kept as typed, as is input with more
                    // underscores.
                    if (parts.size == 1) {
                        val language = parts[0]
                        val root = Locale.ROOT
                        // A bare language code gets its upper-cased form as region
                        entered = "${language}_${language.uppercase(root)}"
                    }
                    locale = entered
                }
                if (locale == null) {
                    settings.onInvalidInput(context, onChanged)
                } else if (settings.getOverride() != locale) {
                    LocaleOverrides.storedValue.setValue(settings, LocaleOverrides.properties[0], locale)
                    onChanged.invoke()
                }
            }
        }
    }
}
