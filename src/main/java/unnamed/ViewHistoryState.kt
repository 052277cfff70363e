/*
 * View model of the view-history screen: the stored history, newest first, filtered by the search text.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import flipboard.history.ViewHistoryDatabase

/** One stored history row as the list shows it. */
class ViewHistoryRow(val id: String, val title: String?, val publisher: String?, val domain: String?)

class ViewHistoryState : ValueMapState() {
    val database: ViewHistoryDatabase get() = ViewHistoryDatabase.instanceHolder.value as ViewHistoryDatabase
    val entries = MutableLiveData<List<ViewHistoryRow>>(emptyList())
    var query = ""

    /** Reads the history off the main thread; with a query, only rows whose title, publisher or domain contain it. */
    fun load() {
        val like = "%$query%"
        Thread {
            val rows = ArrayList<ViewHistoryRow>()
            database.openHelper.readableDatabase.query(SimpleSQLiteQuery(
                "SELECT id, title, publisher_name, domain_name FROM view_history WHERE ifnull(title, '') LIKE ? OR ifnull(publisher_name, '') LIKE ? OR ifnull(domain_name, '') LIKE ? ORDER BY time_viewed DESC",
                arrayOf(like, like, like)
            )).use { cursor ->
                while (cursor.moveToNext()) {
                    rows.add(ViewHistoryRow(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)))
                }
            }
            entries.postValue(rows)
        }.start()
    }
}
