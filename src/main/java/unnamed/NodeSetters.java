/*
 * Setters that composable bodies apply to the layout nodes they emit.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * Holds ComposeUiNode setters that apply a measure policy, resolved composition locals, a modifier
 * or a composite key hash to a node. SET_LOCALS and SET_KEY_HASH refer to the same functions as
 * the fields they copy.
 */
public final class NodeSetters {
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_COMPOSITION_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_LOCALS = SET_COMPOSITION_LOCAL_MAP;
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 SET_COMPOSITE_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_KEY_HASH = SET_COMPOSITE_KEY_HASH;

    /**
     * The private constructor means the class only holds constants.
     */
    private NodeSetters() {
    }
}
