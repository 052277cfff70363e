/*
 * Runs one of four suspending jobs chosen by kind, casting target as that job needs: a
 * frame-synced commit loop, one refresh request, a magazine reload, or a pointer input handler
 * call.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.coroutineContext

class MagazineLoadTask(private val kind: Byte, var target: Any?) {
    suspend fun invoke(receiver: Any?) {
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
            2.toByte() -> {
                val host = target as MagazinePickerHost
                val repository = host.magazineRepository
                val list = withContext(Dispatchers.IO) { repository.loadMagazines() }

                host.magazineState.apply {
                    // Clearing first keeps entries from an earlier load from lingering, and a null
                    // or empty list leaves the state empty.
                    clear()

                    if (!list.isNullOrEmpty()) {
                        addAll(list)
                    }
                }

                withContext(Dispatchers.Main) { host.onMagazinesLoaded() }
            }
            else -> {
                val node = target as PointerInputNode
                val handler: PointerInputEventHandler = node.pointerInputEventHandler
                with(handler) { node.invoke() }
            }
        }
    }
}
