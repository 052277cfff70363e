/*
 * The web-domain history store (table webdomain_history): the web domains the user opened, with visit counts.
 */
package com.flipboard.customFeed

import androidx.room.RoomDatabase
import unnamed.LazyValue
import unnamed.StartupTaskFactory

abstract class WebDomainHistoryDatabase : RoomDatabase() {
    abstract fun webDomainDao(): WebDomainDao

    companion object {
        /** The process's one database, built by StartupTaskFactory on first use. */
        val instance: WebDomainHistoryDatabase by LazyValue(StartupTaskFactory(16.toByte()))
    }
}
