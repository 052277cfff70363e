/*
 * Collects the invite link of a topic (the app's kind 2 of a multi-kind flow collector; the library kinds are in
 * SuspendStateMachineLibraryKinds): each value becomes a share chooser for an invite-a-friend message (the topic's
 * name three times, then the link), whose pick is reported to InviteBroadcastReceiver, emitted to owner.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import flipboard.app.R
import flipboard.receivers.InviteBroadcastReceiver
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class SuspendStateMachine : FlowCollector<Any?> {

    @JvmField
    val state: Byte
    @JvmField
    val owner: Any?
    @JvmField
    val scope: Any?
    @JvmField
    val extra: Any?

    constructor(
        args: FlowCollector<Any?>,
        continuation: Continuation<*>?,
        sectionFlagLiveData: Context,
        coroutineContext: FlipboardInvite
    ) {
        // Selects the invite branch; owner receives one chooser Intent per text value.
        state = 2
        owner = args
        scope = sectionFlagLiveData
        extra = coroutineContext
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val sectionFlagLiveData = this.scope as Context
        val invite = this.extra as FlipboardInvite
        val args = this.owner as FlowCollector<Any?>
        val text = value as String

        val topicName = invite.name
        // Kotlin's split always returns at least one piece, so an empty members string
        // gives an empty first name instead of failing.
        val firstName = invite.members.split(" ").first()
        // The placeholders are filled in order with the topic name three times and then
        // the entered text.
        val body = String.format(
            sectionFlagLiveData.getString(R.string.invite_friend_to_topic_body),
            topicName,
            topicName,
            topicName,
            text
        )
        val subject = String.format(
            sectionFlagLiveData.getString(R.string.invite_friend_to_topic_subject),
            firstName,
            topicName
        )

        val intent = Intent().also {
            it.action = "android.intent.action.SEND"
            it.putExtra("android.intent.extra.TEXT", body)
            it.putExtra("android.intent.extra.SUBJECT", subject)
            it.setType("text/plain")
        }
        // The chooser carries an IntentSender for a broadcast to InviteBroadcastReceiver,
        // which Android fires when the user picks a target.
        args.emit(Intent.createChooser(
            intent,
            null,
            PendingIntent.getBroadcast(
                sectionFlagLiveData,
                100110,
                Intent(sectionFlagLiveData, InviteBroadcastReceiver::class.java),
                FlipboardHelpers.pendingIntentFlags()
            ).intentSender
        ))
    }
}
