/*
 * Accept handler of the "continue where you left off" prompt: moves the feed host back to the
 * position it had before the scroll to top.
 */
package unnamed

class HostPositionAction(
    val host: UndoScrollToTopHost,
    val position: Int,
    val kind: Int
) : (String?, Int?) -> Unit {
    override fun invoke(actionUrl: String?, buttonIndex: Int?) {
        host.setPosition(position)
    }
}
