/*
 * Submits one create-invite-link usage event whenever the share chooser reports which app the user
 * picked, and tags it with that app's package name when the intent carries one.
 */
package flipboard.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import flipboard.toolbox.usage.UsageEvent

import unnamed.RxActions

/**
 * For tracking invitation link destination package name after selecting an app for sharing.
 */
class InviteBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val event = UsageEvent.create(UsageEvent.EventAction.create_invite_link, UsageEvent.EventCategory.general)
        intent?.let {
            // If the intent is null or lacks the chosen-component extra, this chain yields null
            // and the elvis branch submits the event with no target.
            androidx.core.content.IntentCompat.getParcelableExtra(it, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java) as ComponentName?
        }?.let { componentName ->
            event.set(UsageEvent.CommonEventData.target_id, componentName.packageName)
            event.submit()
        } ?: event.submit()
    }
}
