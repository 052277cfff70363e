/*
 * Lazily gets an activity's view model from its ViewModelStore, so it survives recreation.
 * Kind 3: the account login screen's LoginViewModel, built with the session's Branch provider.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializer<T>(val activity: ComponentActivity, val kind: Byte) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = ViewModelProvider(activity, object : ViewModelProvider.Factory {
        override fun <M : ViewModel> create(modelClass: Class<M>): M = LoginViewModel(AppSessionManager.instance.buildFlags) as M
    })[LoginViewModel::class.java] as T
}
