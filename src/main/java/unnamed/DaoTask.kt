/*
 * Work run on a connection of a DAO's database. Kind 17 writes a view-history entry, replacing the one
 * with the same id; the item is stored as its feed item's JSON.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import flipboard.history.ViewHistoryEntity

class DaoTask(val dao: Any, val value: Any?, val kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val entry = value as ViewHistoryEntity
        connection.prepare(
            "INSERT OR REPLACE INTO `view_history` (`id`,`time_viewed`,`valid_item`,`title`,`publisher_name`,`domain_name`,`item_type`) VALUES (?,?,?,?,?,?,?)"
        ).use { statement ->
            statement.bindText(1, entry.id)
            statement.bindLong(2, entry.timeViewed)
            statement.bindText(3, GsonHelper.toJsonString(entry.validItem.item) ?: "{}")
            bindOptional(statement, 4, entry.title)
            bindOptional(statement, 5, entry.publisherName)
            bindOptional(statement, 6, entry.domainName)
            statement.bindText(7, entry.itemType)
            statement.step()
        }
    }

    private fun bindOptional(statement: SQLiteStatement, index: Int, text: String?) {
        if (text == null) statement.bindNull(index) else statement.bindText(index, text)
    }
}
