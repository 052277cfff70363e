/*
 * The app's own coroutine scope (ProviderFactory3 kind 8 hands out the one ScopeProvider keeps): work started in it
 * runs on the main thread and outlives any screen; one failed job doesn't cancel the others.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}

object ScopeProvider {
    @JvmField
    val lazyScope: Lazy<AppScope> = lazy { AppScope() }
}
