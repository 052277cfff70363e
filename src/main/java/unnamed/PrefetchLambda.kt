/*
 * Runs one of three coroutine actions on a PrefetchState, chosen by kind: reset to empty, refresh
 * the loader, or trigger only when not busy.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PrefetchLambda(val owner: PrefetchState, val kind: Byte) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (kind.toInt()) {
			0 -> {
owner.pending = null
owner.state.emit(EmptyState)
			}
			1 -> {
owner.loader.refresh()
			}

			else -> {
if (!owner.isBusy()) {
	owner.controller.onTrigger()
}
			}
		}
	}
}
