/*
 * Modifier that hands layout results to a callback. It carries the value for the node that acts on it.
 */
package unnamed

import androidx.compose.ui.Modifier

class CallbackModifier(val callback: UnaryCallback) : Modifier.Element
