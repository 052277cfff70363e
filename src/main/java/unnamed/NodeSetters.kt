/*
 * Setters that composable bodies apply to the layout nodes they emit.
 */
package unnamed

import androidx.compose.ui.node.ComposeUiNode

object NodeSetters {
    @JvmField
    val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val SET_COMPOSITION_LOCAL_MAP = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val SET_LOCALS = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val SET_MODIFIER = ComposeUiNode.SetModifier

    @JvmField
    val SET_COMPOSITE_KEY_HASH = ComposeUiNode.SetCompositeKeyHash

    @JvmField
    val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
}
