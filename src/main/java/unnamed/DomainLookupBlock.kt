/*
 * Statements of the web-domain history, each run on a connection by performSuspending: the stored row of one domain
 * (DomainLookupBlock), the most recently visited domains (RecentDomainsBlock) and the write of a row (DomainInsertBlock).
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.flipboard.customFeed.WebDomainDao

class DomainLookupBlock(val domain: String, val kind: Byte) : (SQLiteConnection) -> List<WebdomainHistoryEntity> {
    override fun invoke(connection: SQLiteConnection): List<WebdomainHistoryEntity> =
        connection.prepare("SELECT domainSource, hit_count FROM webdomain_history WHERE domainSource = ?").use {
            it.bindText(1, domain)
            readDomains(it)
        }
}

/** A replaced row gets a new rowid, so the newest rowids are the latest visits. */
class RecentDomainsBlock(val limit: Int) : (SQLiteConnection) -> List<WebdomainHistoryEntity> {
    override fun invoke(connection: SQLiteConnection): List<WebdomainHistoryEntity> =
        connection.prepare("SELECT domainSource, hit_count FROM webdomain_history ORDER BY rowid DESC LIMIT ?").use {
            it.bindLong(1, limit.toLong())
            readDomains(it)
        }
}

class DomainInsertBlock(val dao: WebDomainDao, val entry: WebdomainHistoryEntity, val kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.insertAdapter.insert(connection, entry)
}

private fun readDomains(statement: SQLiteStatement): List<WebdomainHistoryEntity> {
    val rows = ArrayList<WebdomainHistoryEntity>()
    while (statement.step()) {
        rows.add(WebdomainHistoryEntity(statement.getText(0), if (statement.isNull(1)) null else statement.getLong(1)))
    }
    return rows
}
