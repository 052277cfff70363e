/*
 * Registered on the host activity while GenericWebViewFragment shows the account help page;
 * unregisters itself when the activity is destroyed so the fragment is not held past it.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GenericWebViewFragmentObserver(val fragment: GenericWebViewFragment, val context: Context) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
