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
import unnamed.DaoSupplier
import unnamed.LazyValue
import unnamed.MultiSuspendLambda
import unnamed.OpenDelegate
import unnamed.TableTracker
import unnamed.ViewHistoryDao
import unnamed.ViewHistoryOpenDelegate

class ViewHistoryDatabase_Impl : ViewHistoryDatabase() {
    val daoLazy2 = LazyValue(DaoSupplier(this, 0))
    
    override fun createTableTracker(): TableTracker {
        val hashMap = LinkedHashMap<String, String>()
        val hashMap2 = LinkedHashMap<String, Set<String>>()
        return TableTracker(this, hashMap, hashMap2, "view_history")
    }

    override fun createOpenDelegate(): OpenDelegate {
        return ViewHistoryOpenDelegate(this)
    }

    override fun getMigrationSpecClasses(): Set<KClass<*>> {
        return LinkedHashSet<KClass<*>>()
    }

    override fun getTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val varHashMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        varHashMap.put(ViewHistoryDao::class, emptyList())

        return varHashMap
    }

    override fun viewHistoryDao(): ViewHistoryDao {
        return daoLazy2.value as ViewHistoryDao
    }

    override fun createMigrations(map: LinkedHashMap<KClass<*>, Any>): List<Any> {
        return ArrayList<Any>()
    }

    override fun clearAllTables() {
        val strArr = arrayOf("view_history")
        // Both checks run before any table is touched; runBlockingTask is then given a
        // MultiSuspendLambda that carries the view_history name array.
        ensureBackgroundThread()
        ensureNoTransaction()
        AppUtils.runBlockingTask(MultiSuspendLambda(this, strArr, null, 21))
    }

    companion object {
        val DEFAULT_VERSION = 0
    }
}
