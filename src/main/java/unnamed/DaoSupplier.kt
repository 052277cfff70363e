/*
 * Builds a database's access object on first use: kind 0 the view-history DAO, any other kind the web-domain one.
 */
package unnamed

import androidx.room.RoomDatabase
import com.flipboard.customFeed.WebDomainDao

class DaoSupplier(val database: RoomDatabase, val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) ViewHistoryDao(database) else WebDomainDao(database)
}
