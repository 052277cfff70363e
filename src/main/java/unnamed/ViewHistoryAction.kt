/*
 * Actions of the view-history screen, by kind: 1 deletes every stored history entry of the
 * database in target (off the main thread, as Room requires).
 */
package unnamed

import flipboard.history.ViewHistoryDatabase

class ViewHistoryAction(val target: Any, val kind: Byte) : Action {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            1 -> Thread { (target as ViewHistoryDatabase).clearAllTables() }.start()
            else -> throw IllegalStateException("ViewHistoryAction kind $kind")
        }
        return Unit
    }
}
