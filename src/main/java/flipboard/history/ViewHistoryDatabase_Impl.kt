/*
 * Concrete view-history database. It tracks the single view_history table with empty view maps,
 * hands opening to ViewHistoryOpenDelegate, and reports no migration specs and no migrations.
 * ViewHistoryDao is listed with an empty converter list. viewHistoryDao returns the one instance
 * that daoLazy2 creates on first use.
 */
package flipboard.history

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass
import unnamed.AppUtils
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import unnamed.DaoSupplier
import unnamed.LazyValue
import unnamed.ViewHistoryDao
import unnamed.RoomOpenDelegate as ViewHistoryOpenDelegate

class ViewHistoryDatabase_Impl : ViewHistoryDatabase() {
    val daoLazy2 = LazyValue(DaoSupplier(this, 0))
    
    override fun createInvalidationTracker(): InvalidationTracker {
        val hashMap = LinkedHashMap<String, String>()
        val hashMap2 = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, hashMap, hashMap2, "view_history")
    }

    override fun createOpenDelegate(): OpenDelegate {
        return ViewHistoryOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet<KClass<out AutoMigrationSpec>>()
    }

    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val varHashMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        varHashMap.put(ViewHistoryDao::class, emptyList())

        return varHashMap
    }

    override fun viewHistoryDao(): ViewHistoryDao {
        return daoLazy2.value as ViewHistoryDao
    }

    override fun createAutoMigrations(map: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun clearAllTables() {
        val strArr = arrayOf("view_history")
        // Both checks run before any table is touched; performClear then empties the named tables.
        assertNotMainThread()
        assertNotSuspendingTransaction()
        performClear(false, *strArr)
    }

    /** Called by the open delegate once the database is open. */
    fun handleOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        val DEFAULT_VERSION = 0
    }
}
