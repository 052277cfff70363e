/*
 * Share of the free space of a row or column that a child takes; with fill the child fills it.
 */
package unnamed

import androidx.compose.ui.Modifier

class WeightModifier(val weight: Float, val fill: Boolean) : Modifier.Element
