/*
 * Measure policies of leaf layout nodes.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy

object MeasurePolicies {
    /** Takes the smallest size the constraints allow and places nothing. */
    @JvmField
    val DEFAULT = MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
}
