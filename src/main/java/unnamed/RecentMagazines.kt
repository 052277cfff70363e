/*
 * When the user last flipped into each magazine, kept in the app's settings under
 * "recent_magazine:<target>".
 */
package unnamed

import android.content.SharedPreferences

class RecentMagazineStore(private val prefs: SharedPreferences) {
    /** Remembers that the magazine [target] was used at [time] (epoch millis). */
    fun record(time: Long, target: String) = prefs.edit().putLong("recent_magazine:$target", time).apply()
}

object RecentMagazines {
    @JvmField
    val store: Lazy<RecentMagazineStore> = lazy { RecentMagazineStore(AppPreferences.get()) }
}
