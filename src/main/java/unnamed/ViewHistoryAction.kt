/*
 * Actions of the view-history screen, by kind: 1 deletes every stored history entry of the
 * database in target (off the main thread, as Room requires); 3 empties the history screen in target.
 */
package unnamed

import flipboard.history.ViewHistoryDatabase

class ViewHistoryAction(val target: Any, val kind: Byte) : Action {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            1 -> Thread { (target as ViewHistoryDatabase).clearAllTables() }.start()
            3 -> (target as ViewHistoryScreen).onHistoryCleared()
            else -> throw IllegalStateException("ViewHistoryAction kind $kind")
        }
        return Unit
    }
}
