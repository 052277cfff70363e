/*
 * Access object of the web-domain history: the database its queries run on and the adapter that writes a row.
 */
package com.flipboard.customFeed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import unnamed.WebdomainHistoryEntity

class WebDomainDao(@JvmField val database: RoomDatabase) {
    /** Writes an entry, replacing the stored row of the same domain. */
    @JvmField
    val insertAdapter = object : EntityInsertAdapter<WebdomainHistoryEntity>() {
        override fun createQuery() = "INSERT OR REPLACE INTO `webdomain_history` (`domainSource`,`hit_count`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: WebdomainHistoryEntity) {
            statement.bindText(1, entity.domainSource)
            val hits = entity.hitCount
            if (hits == null) statement.bindNull(2) else statement.bindLong(2, hits)
        }
    }
}
