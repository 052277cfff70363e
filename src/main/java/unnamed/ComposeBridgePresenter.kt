package unnamed

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleObserver

/** A screen that ComposeBridgeActivity hosts. */
interface ComposeBridgePresenter {
    /** Registered on the activity's lifecycle while the screen is shown. */
    fun lifecycleObserver(): LifecycleObserver? = null

    /** Whether the content draws behind the system bars. */
    fun isEdgeToEdge(): Boolean = false

    @Composable
    fun Content()
}
