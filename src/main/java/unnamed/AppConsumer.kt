/*
 * Consumer built with a kind. Kind 8 takes the install referrer read at start: it stores the
 * referrer and marks it read, so later starts skip the request.
 */
package unnamed

import android.app.Application
import io.reactivex.rxjava3.functions.Consumer

class AppConsumer(val app: Application, val kind: Byte) : Consumer<String> {
    override fun accept(referrer: String) {
        AppPreferences.get().edit()
            .putString("install_referrer", referrer)
            .putBoolean("pref_install_referrer_is_read", true)
            .apply()
    }
}
