/*
 * Reloads the magazines of a magazine picker (kind 2): the repository loads them on IO into the
 * host's magazine state, then the host is told on Main. The library kinds that the original build
 * merged in (0 a frame-synced commit loop, 1 one refresh request, 3 a pointer input handler call)
 * are in MagazineLoadTaskLibraryKinds, left out.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MagazineLoadTask(private val kind: Byte, var target: Any?) {
    suspend fun invoke(receiver: Any?) {
        when (kind) {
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
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
