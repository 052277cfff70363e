/*
 * Runs one step of following a topic from the home carousel. Opcode 0 logs an anonymous-user hint
 * tap and starts the login flow, and any other opcode updates following directly. Before login
 * starts, the host is given an opcode 1 copy of this action, so the follow can be completed later.
 */
package unnamed

import flipboard.activities.AccountLoginActivity
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent

// The opcode is used to dispatch different logic when invoking the [BoardLoginAction].
class BoardLoginAction(
    val host: HomeCarouselPresenter,
    val topicInfo: TopicInfo,
    val opcode: Byte,
) : Action {
    override fun invoke(): Any? {
        when (opcode.toInt()) {
            // Anonymous user: record the hint tap, then ask to log in first
            0 -> {
                val eventSetData = UsageEvent.EventDataType.create_account
                val eventSetData1 = UsageEvent.MethodEventData.anonymous_user

                val create = UsageEvent.create(
                    UsageEvent.EventAction.hint_tap,
                    UsageEvent.EventCategory.general
                )
                create.set(UsageEvent.CommonEventData.type, eventSetData)
                create.set(UsageEvent.CommonEventData.method, eventSetData1)
                create.set(UsageEvent.CommonEventData.success, 1)
                create.submit()

                // Stored on the host before login starts, keeping the same topic for the later
                // follow.
                host.createBoardListener = BoardLoginAction(host, topicInfo, 1)
                AppEvent.startLogin(
                    AccountLoginActivity.Companion, host.activity, "boards", null, false, false, false,
                    1337, SettingsRowAction(host, 1)
                )
                return Unit
            }

            1 -> {
                // Opcode 1 and the default branch do the same update, so the deferred path and the
                // direct path end the same way.
                host.createBoard(topicInfo)
                return Unit
            }

            else -> {
                host.createBoard(topicInfo)
                return Unit
            }
        }
    }
}
