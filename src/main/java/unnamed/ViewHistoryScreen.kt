package unnamed

import flipboard.history.ViewHistoryDatabase

/** The view-history screen: its database, and the list it empties once the user clears the history. */
interface ViewHistoryScreen {
    val database: ViewHistoryDatabase

    fun onHistoryCleared()
}
