/*
 * Library code that the original build merged into MagazineLoadTask (kind 0: Compose's frame-synced commit loop;
 * kind 1: paging's RemoteMediator LAUNCH_INITIAL_REFRESH request; kind 3: Compose's pointer-input handler call).
 * Left out of the build because it needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import kotlin.coroutines.coroutineContext

object MagazineLoadTaskLibraryKinds {
    suspend fun otherKinds(kind: Byte, target: Any?, receiver: Any?) {
        when (kind) {
            0.toByte() -> {
                val host = target as FrameLoopHost
                // Waits for each signal and commits a pending change on the next frame.
                while (true) {
                    host.updateSignal?.await()

                    if (host.pendingChange != null) {
                        FrameClocks.from(coroutineContext).awaitFrame(FrameCallback(FrameAction(6), 2))

                        // pendingChange is read again after the frame because it may have become
                        // null during the wait, and in that case nothing is committed.
                        host.pendingChange?.let { (it as PendingChangeImpl).commit() }
                    }
                }
            }
            1.toByte() -> {
                val collector = receiver as Collector
                // Because trigger is null the comparison is false, so the request always carries
                // false and DEFAULT.
                val trigger: RefreshTrigger? = null
                collector.emit(
                    RefreshRequest(
                        trigger == RefreshTrigger.LAUNCH_INITIAL_REFRESH,
                        RefreshSource.DEFAULT
                    )
                )
            }
            else -> {
                val node = target as PointerInputNode
                val handler: PointerInputEventHandler = node.pointerInputEventHandler
                with(handler) { node.invoke() }
            }
        }
    }
}
