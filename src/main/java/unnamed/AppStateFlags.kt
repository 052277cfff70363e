/*
 * Process-wide app state flags.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object AppStateFlags {
    /** Set by AppPromptHelper.maybeShowRateDialog once the rate-me prompt is due. */
    @JvmField
    @Volatile
    var showRateMe = false

    /** Runs one SQL statement on a Room connection. */
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
