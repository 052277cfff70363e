/*
 * When the user last flipped into each magazine, kept in the app's settings under
 * "recent_magazine:<target>".
 */
package unnamed

import android.content.SharedPreferences

class RecentMagazineStore(private val prefs: SharedPreferences) {
    /** Remembers that the magazine [target] was used at [time] (epoch millis). */
    fun record(time: Long, target: String) = prefs.edit().putLong("recent_magazine:$target", time).apply()

    /** When the magazine [target] was last used (epoch millis), 0 if never. */
    fun lastUsed(target: String) = prefs.getLong("recent_magazine:$target", 0)
}

object RecentMagazines {
    @JvmField
    val store: Lazy<RecentMagazineStore> = lazy { RecentMagazineStore(AppPreferences.get()) }
}
