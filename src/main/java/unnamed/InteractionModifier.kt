/*
 * Modifier that reports its component's interactions to a source. It carries the value for the node that acts on it.
 */
package unnamed

import androidx.compose.ui.Modifier

class InteractionModifier(val source: ClearableHolder) : Modifier.Element
