/*
 * Declares the view-history store as a Repository that exposes one DAO. Its companion keeps the
 * pieces used to set it up: a lazily built DAO holder, a trigger statement, converters, a callback
 * and two migrations for versions 1 to 2 and 2 to 3.
 */
package flipboard.history

import androidx.room.RoomDatabase
import unnamed.AdConfig
import unnamed.LazyValue
import unnamed.StartupTaskFactory
import unnamed.ViewHistoryCallback
import unnamed.ViewHistoryDao
import unnamed.ViewHistoryMigration
import unnamed.ViewHistoryQuery

abstract class ViewHistoryDatabase : RoomDatabase() {
    abstract fun viewHistoryDao(): ViewHistoryDao

    companion object {
        @JvmField
        val daoLazy = LazyValue(StartupTaskFactory(13.toByte()))
        val instanceHolder: LazyValue get() = daoLazy

        // Keeps only the newest entries, up to the configured history size
        val trimTriggerSql: String = """
            CREATE TRIGGER IF NOT EXISTS trim_view_history_table AFTER INSERT ON view_history
            BEGIN
            DELETE FROM view_history WHERE id NOT IN (SELECT id FROM view_history ORDER BY time_viewed DESC LIMIT ${AdConfig.get().getHistoryMaxItemCount()});
            END;
        """.trimIndent()

        @JvmField
        val converters: ViewHistoryQuery = ViewHistoryQuery()

        @JvmField
        val migrationSet: ViewHistoryCallback = ViewHistoryCallback(0)
        @JvmField
        val MIGRATION_1_2 = ViewHistoryMigration(0, 1, 2)
        @JvmField
        val MIGRATION_2_3 = ViewHistoryMigration(1, 2, 3)

    }
}
