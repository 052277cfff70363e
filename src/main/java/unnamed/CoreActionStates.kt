package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** One core action button: whether it is offered, shown, its count and whether it is on. */
open class CoreActionState {
    var available by mutableStateOf(false)
    var hidden by mutableStateOf(false)
    var count by mutableStateOf(0)
    var selected by mutableStateOf(false)
    var enabled: Boolean
        get() = available
        set(value) {
            available = value
        }

    @JvmName("updateAvailable") fun setAvailable(value: Boolean) { available = value }
    @JvmName("updateEnabled") fun setEnabled(value: Boolean) { enabled = value }
    fun setVisible(value: Boolean) { hidden = !value }
    @JvmName("updateCount") fun setCount(value: Int) { count = value }
    @JvmName("updateSelected") fun setSelected(value: Boolean) { selected = value }
    fun setActive(value: Boolean) { selected = value }
}

/** The like button, which also shows whether the item is liked on its own service. */
class LikeActionState : CoreActionState() {
    val likedState = mutableStateOf(false)
    val activityLikeState get() = likedState
}

/** State of the like, comment, flip and share buttons, and where a share goes. */
class CoreActionStates {
    val likeState = LikeActionState()
    val commentState = CoreActionState()
    val shareState = CoreActionState()
    val copyLinkState = CoreActionState()
    val replyState get() = commentState
    val shareLinkState get() = copyLinkState
    val like get() = likeState
    val comment get() = commentState
    val share get() = shareState
    /** The flip (share the URL) button's state. */
    val flip get() = copyLinkState
    val urlShare get() = copyLinkState
    val destinationState = mutableStateOf(ShareDestination.FLIPBOARD)
    val shareDestination get() = destinationState

    fun currentDestination(): ShareDestination = destinationState.value

    /** The share destination, which picks the custom-tab toolbar's like and share icons. */
    val type: ShareDestination get() = currentDestination()
}

/** Receives taps on the core action buttons. */
interface CoreActionClickListener {
    fun onLikeClick()
    fun onCommentClick()
    fun onFlipClick()
    fun onShareClick()
    fun onCopyLinkClick()
}

/**
 * Runs the core actions of one item: each tap hands the request built by [request] (the bar's
 * activity and section) to the matching handler. [presenter] supplies the item's presenter.
 */
class CoreActionListener(
    val presenter: Action,
    val request: Action,
    private val like: ItemActionHandler,
    private val comment: ItemActionHandler,
    private val flip: ItemActionHandler,
    private val share: ItemActionHandler,
    private val copyLink: ItemActionHandler
) : CoreActionClickListener {
    override fun onLikeClick() {
        like.invoke(request.invoke())
    }

    override fun onCommentClick() {
        comment.invoke(request.invoke())
    }

    override fun onFlipClick() {
        flip.invoke(request.invoke())
    }

    override fun onShareClick() {
        share.invoke(request.invoke())
    }

    override fun onCopyLinkClick() {
        copyLink.invoke(request.invoke())
    }
}
