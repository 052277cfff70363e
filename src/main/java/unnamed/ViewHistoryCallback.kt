/*
 * Open callback of the view-history store (kind 0): installs the trigger that trims the table to the
 * configured history size.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import flipboard.history.ViewHistoryDatabase

class ViewHistoryCallback(val kind: Int) : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        db.execSQL(ViewHistoryDatabase.trimTriggerSql)
    }
}
