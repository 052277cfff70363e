/*
 * After the tap delay, emits the interaction to the source and records it on the node: as the
 * press interaction for kind 0, otherwise as the key-press interaction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SyncLambda(val repo: InteractionSource, val item: Interaction, val target: ClickableNode, val kind: Byte) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (kind.toInt()) {
			0 -> {
delay(ClickTimings.tapDelay)
repo.emit(item)
target.pressInteraction = item
			}

			else -> {
delay(ClickTimings.tapDelay)
repo.emit(item)
target.keyPressInteraction = item
			}
		}
	}
}
