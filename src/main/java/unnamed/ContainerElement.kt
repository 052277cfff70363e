/*
 * Compose modifier element that creates a ComposeRulerHandler from source. Equality is by
 * identity, and update leaves the node as it was created.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class ContainerElement (val source: em) : ModifierNodeElement<ComposeRulerHandler>() {

	override fun create(): ComposeRulerHandler {
		return ComposeRulerHandler(source)
	}

	override fun update(node: ComposeRulerHandler) {
	}

	override fun equals(other: Any?): Boolean {
		return other === this
	}

	override fun hashCode(): Int {
		return source.hashCode()
	}
}
