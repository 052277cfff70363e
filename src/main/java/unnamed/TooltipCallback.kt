package unnamed

import android.content.Context
import flipboard.model.UserCommsItem

/**
 * The two steps of a user-comm tooltip. Built with (item, context, handler) it is told when the
 * tooltip closes: a tap on its button runs the item's accept action, and the exit is recorded.
 * Built with kind 2 it shows the tooltip window on the main thread, then runs cb and records
 * the enter event.
 */
class TooltipCallback private constructor(
    val kind: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Action {
    constructor(item: UserCommsItem, context: Context, clickHandler: ((String?, Int?) -> Unit)?) :
        this(1, item, context, clickHandler)

    constructor(window: TooltipPopup, cb: (() -> Unit)?, item: UserCommsItem, kind: Byte) : this(kind, window, cb, item)

    @Suppress("UNCHECKED_CAST")
    fun onTooltipDismissed(accepted: Boolean) {
        val item = first as UserCommsItem
        if (accepted) {
            UserCommsDisplay.handleAction(
                second as Context, item.acceptButtonAction, item.acceptButtonAction?.value, null,
                third as ((String?, Int?) -> Unit)?
            )
        }
        UserCommsDisplay.trackExit(item, accepted, 4)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (first as TooltipPopup).show()
        (second as (() -> Unit)?)?.invoke()
        UserCommsDisplay.trackEnter(third as UserCommsItem)
        return Unit
    }
}
