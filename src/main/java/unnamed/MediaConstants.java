/*
 * Exposes the Compose UI node companion as shared default options.
 */
package unnamed;

public interface MediaConstants {
    androidx.compose.ui.node.ComposeUiNode.Companion defaultOptions = androidx.compose.ui.node.ComposeUiNode.Companion;
}
