/*
 * Concrete web-domain history database: tracks the webdomain_history table and hands opening to RoomOpenDelegate
 * (kind 1). webDomainDao returns the one DAO that daoLazy creates on first use.
 */
package com.flipboard.customFeed

import androidx.room.InvalidationTracker
import androidx.sqlite.SQLiteConnection
import unnamed.DaoSupplier
import unnamed.LazyValue
import unnamed.RoomOpenDelegate

class WebDomainHistoryDatabase_Impl : WebDomainHistoryDatabase() {
    val daoLazy = LazyValue(DaoSupplier(this, 1))

    override fun createInvalidationTracker() =
        InvalidationTracker(this, LinkedHashMap<String, String>(), LinkedHashMap<String, Set<String>>(), "webdomain_history")

    override fun createOpenDelegate(): androidx.room.RoomOpenDelegate = RoomOpenDelegate(this)

    override fun clearAllTables() = performClear(false, "webdomain_history")

    override fun webDomainDao() = daoLazy.value as WebDomainDao

    /** Called by the open delegate once the database is open. */
    fun handleOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
