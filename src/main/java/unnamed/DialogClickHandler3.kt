/*
 * One dialog click listener that picks its action from kind and casts p1 and p2 to the types that
 * action needs. A wrong pairing of kind and arguments fails with a ClassCastException on click.
 * The actions log usage events, store debug overrides, follow a section, log out or clear view
 * history.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText

import flipboard.history.ViewHistoryDatabase
import flipboard.model.FeedSectionLink
import flipboard.model.SectionPageTemplate
import flipboard.toolbox.usage.UsageEvent

class DialogClickHandler3(
    val p1: Any?,
    val p2: Any?,
    val kind: Byte,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind.toInt()) {
            0 -> {
                val context = p1 as Context
                val listener = p2 as Action
                (context as? Activity)?.let { ComposeLogger.openSection(it, "1619") }
                listener()
            }
            1 -> {
                val section = p1 as Section
                val navFrom = p2 as String
                val event = UsageEvent.create(
                    UsageEvent.EventAction.click, UsageEvent.EventCategory.general
                )
                event.set(UsageEvent.CommonEventData.method, "tap_maybe_later")
                event.set(UsageEvent.CommonEventData.type, "join_group_prompt")
                event.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
                event.set(UsageEvent.CommonEventData.nav_from, navFrom)
                event.submit()
            }
            2 -> {
                val overrideInput = p1 as EditText
                val onChange = p2 as Action
                // Trimmed input that is blank becomes null, so "  " clears the override. onChange
                // fires only when the stored value actually changes.
                val newValue = ViewUtils2.nullIfBlank(overrideInput.text.toString().trim())?.toString()
                if (FeatureSettings.overrideValue != newValue) {
                    FeatureSettings.overrideValue = newValue
                    onChange()
                }
            }
            3 -> {
                val nameOverrideInput = p1 as EditText
                val onChange = p2 as Action
                val newValue = ViewUtils2.nullIfBlank(nameOverrideInput.text.toString().trim())?.toString()
                if (FeatureSettings.nameOverride != newValue) {
                    FeatureSettings.nameOverride = newValue
                    onChange()
                }
            }
            4 -> {
                // Here which is the chosen row and is used as an index into displayValues, so the
                // array must list the rows in dialog order.
                val displayValues = p1 as Array<String>
                val onChange = p2 as CallbackDispatcher2
                val newValue = displayValues[which]
                // The "(Not forced)" entry clears the forced template. Any other label is looked
                // up by name and may still resolve to null.
                val forcedTemplate: SectionPageTemplate? =
                    if ("(Not forced)" == newValue) null else AppSessionManager.findSectionTemplate(newValue)
                GroupLayouts.forcedTemplate = forcedTemplate
                onChange(newValue)
            }
            5 -> {
                val view = p1 as Context
                val listener = p2 as BaseUrlCallback
                ActionDialogs.show(view, listener)
            }
            6 -> {
                val sectionState = p1 as FeedSectionLink
                val followButton = p2 as View
                val userId = sectionState.userID
                val service = sectionState.service
                SocialHelper.followSection(userId, service, followButton)
            }
            7 -> {
                val apiCallback = p1 as BottomSheetState
                val caller = p2 as MainSettingsFragment
                // The flag is set first, so it is already true when logout begins.
                apiCallback.flag = true
                AppSessionManager.instance.logout(caller.activity)
            }
            else -> {
                val onClear = p1 as ViewHistoryAction
                val historyDatabase = p2 as ViewHistoryDatabase
                // The caller's clear action runs at once. A second HistoryAction, built with the
                // database and kind 1, is handed to runOnMain, and the usage event is submitted
                // after that.
                onClear()
                AppSessionManager.instance.runOnMain(ViewHistoryAction(historyDatabase, 1))
                val event = UsageEvent.create(
                    UsageEvent.EventAction.tap_action, UsageEvent.EventCategory.general
                )
                event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.clear_view_history_confirmed)
                event.set(UsageEvent.CommonEventData.nav_from, "layout_nav_bar")
                event.submit()
            }
        }
    }
}
