/*
 * Factory of the layout nodes that composable bodies emit.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public final class UiNodes {
    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();

    private UiNodes() {
    }
}
