/*
 * Binds a view, a session host and a scope provider, delegating scopeContext to saveableState and
 * launching scoped sessions through invoke.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewScopedFlow(
    val view: View,
    val scope: SessionHost,
    val saveableState: ScopeProvider
) : ScopeProvider {
    /**
     * Shared by every invoke call through SessionLauncher; starts as null.
     */
    val pendingCallback = AtomicReference<Any?>(null)

    override val scopeContext: ScopeContext
        get() = saveableState.scopeContext

    /**
     * Runs a session for [context] guarded by [pendingCallback]; never returns normally.
     */
    suspend operator fun invoke(context: SessionRequest): Nothing =
        ScopeRunner.runScoped(
            SessionLauncher(SessionFactory(context, this, 3.toByte()), pendingCallback,
                    SessionCallback(4.toByte(), null, this), null)
        )
}
