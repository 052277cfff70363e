/*
 * Modifier that animates its content with an easing. It carries the value for the node that acts on it.
 */
package unnamed

import androidx.compose.ui.Modifier

class EasingModifier(val easing: Easing) : Modifier.Element
