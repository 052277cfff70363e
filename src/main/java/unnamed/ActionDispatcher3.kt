/*
 * Runs one of five small actions, chosen by the type byte, and casts the untyped receiver and
 * param to whatever that action needs. Each branch reads only those two fields, so a wrong
 * type/receiver/param pairing fails with a ClassCastException when invoke runs, not at
 * construction. Branches cover finishing a login screen, running a wrapped action, refreshing a
 * list item, tracking a user-comms exit and recording usage events; every branch returns Unit.
 * Types 2 to 5 (library code: text classification, text handle, coroutine start, link click) stand
 * in ActionDispatcher3LibraryKinds; nothing in the app builds them.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.textclassifier.TextClassification
import flipboard.activities.ServiceLoginActivity
import flipboard.model.UserCommsItem
import flipboard.toolbox.usage.UsageEvent
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ActionDispatcher3(
    val receiver:Any?,
    val param:Any?,
    val type:Byte
): Action {



    /**
     * Dispatches on type. Any byte other than 0, 1, 6 and 7 (types 2 to 5 included) falls into the
     * final usage-event branch rather than failing.
     */
    override fun invoke():Any? {
        return when (type) {
            0.toByte() -> {
                var activity:ServiceLoginActivity = receiver as ServiceLoginActivity
                var section:Section? = param as Section?
                if (activity.isResumed) {
                    var sectionId:String? = activity.entrySectionId
                    // The entry section id takes precedence over the section state. If neither is
                    // present, the activity still finishes without navigating.
                    if (sectionId != null) {
                        SectionNavigator.startSection(
                            SectionNavigatorFactory.fromRemoteId(
                                sectionId,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                254
                            ),
                            activity,
                            "social_login",
                            null,
                            null,
                            null,
                            null,
                            124
                        )
                    }
                    else if (section != null) {
                        SectionNavigator.startSection(
                            SectionNavigatorFactory.fromSection(
                                section
                            ),
                            activity,
                            "social_login",
                            null,
                            null,
                            null,
                            null,
                            124
                        )
                    }
                    // Finishing here removes the login screen from the back stack after the
                    // section has been started.
                    activity.finish()
                }
                Unit
            }
            1.toByte() -> {
                val action = receiver as Action
                (param as androidx.compose.runtime.MutableState<Boolean>).value = false
                action.invoke()
                Unit
            }
            6.toByte() -> {
                // When the first entry is not included, the account's index is the holder position
                // plus one. For example, position 3 moves index 4.
                val index: Int = if ((receiver as TocViewController).includeFirst) {
                    (param as androidx.recyclerview.widget.RecyclerView.ViewHolder).position
                } else {
                    (param as androidx.recyclerview.widget.RecyclerView.ViewHolder).position + 1
                }

                // The account's section at that index moves to 1, just after the cover stories.
                AppSessionManager.instance.currentAccount.notifyItemChanged(index, 1)
                Unit
            }
            7.toByte() -> {
                UserCommsDisplay.trackExit(
                    receiver as UserCommsItem,
                    (param as FeedbackResponse).handled,
                    4
                )
                Unit
            }
            else -> {
                val itemType = receiver as UsageEvent.ItemType
                val flowState = param as FlowState
                // Marks the view-history home tip as seen before the exit event is recorded.
                AppPreferences.get().edit().putBoolean("view_history_home_edu_seen", true).apply()
                val action = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.user_comm)
                action.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.tooltip)
                action.set(UsageEvent.CommonEventData.item_type, itemType)
                (flowState.value as Long?)?.let {
                    action.set(
                        UsageEvent.CommonEventData.time_spent,
                        System.currentTimeMillis() - it
                    )
                }
                action.submit(false)
                Unit
            }
        }
    }
}
