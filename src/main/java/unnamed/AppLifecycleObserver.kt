/*
 * Follows the whole process moving to and from the foreground and tells comScore, whose
 * measurement starts in FlipboardApplication.onCreate.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.comscore.Analytics

class AppLifecycleObserver(val app: Application) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = Analytics.notifyEnterForeground()

    override fun onStop(owner: LifecycleOwner) = Analytics.notifyExitForeground()
}
