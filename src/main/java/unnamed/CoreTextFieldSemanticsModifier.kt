/*
 * Builds and refreshes a text field's semantics node from eight inputs held as constructor values.
 * create copies every value into a new node and registers a listener on the selection manager that
 * points back at that node. update overwrites the node's fields and asks for new semantics when
 * the relevant inputs changed. It registers the listener again only when a different manager
 * arrives. equals and hashCode decide whether update runs at all, so they need to cover every
 * field the node reads.
 */
package unnamed

class CoreTextFieldSemanticsModifier(
    val transformedText: TransformedTextData,
    val value: FieldValue,
    val state: FieldState,
    val enabled: Boolean,
    val offsetMapping: OffsetMapper,
    val manager: FieldSelectionController,
    val imeOptions: ImeConfig,
    val focusRequester: FocusRequestHandle
) : NodeElement() {
    override fun create(): AttachableNode {
        val node = CoreTextFieldNode()
        node.transformedText = transformedText
        node.value = value
        node.state = state
        node.enabled = enabled
        node.offsetMapping = offsetMapping
        node.manager = manager
        node.imeOptions = imeOptions
        node.focusRequester = focusRequester
        manager.stateListener = SemanticsNodeAction(node, 4.toByte())
        return node
    }

    override fun update(node: AttachableNode) {
        val textFieldNode = node as CoreTextFieldNode
        // The old enabled flag, IME options and manager are read before the fields are
        // overwritten, because the checks below compare against them.
        val previousEnabled = textFieldNode.enabled
        val previousImeOptions = textFieldNode.imeOptions
        val previousManager = textFieldNode.manager
        textFieldNode.transformedText = transformedText
        textFieldNode.value = value
        textFieldNode.state = state
        textFieldNode.enabled = enabled
        textFieldNode.offsetMapping = offsetMapping
        textFieldNode.manager = manager
        textFieldNode.imeOptions = imeOptions
        textFieldNode.focusRequester = focusRequester
        // Semantics are invalidated when enablement or IME options changed, and also whenever the
        // selection is not collapsed. A field with a selected range is therefore refreshed on
        // every update.
        if (enabled != previousEnabled ||
            enabled != previousEnabled ||
            imeOptions != previousImeOptions ||
            !TextRanges.isCollapsed(value.selection)
        ) {
            NodeInvalidation.invalidateSemantics(textFieldNode)
        }
        // Compared by identity, so an equal but distinct manager still gets the listener.
        if (manager !== previousManager) {
            manager.stateListener = SemanticsNodeAction(textFieldNode, 0.toByte())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsModifier) return false

        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        // State and manager are matched by identity while the other fields use equals, so a new
        // state object always counts as a change.
        if (state !== other.state) return false
        if (enabled != other.enabled) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager !== other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transformedText.hashCode() * 31
        result = (value.hashCode() + result) * 31
        // The two constant false values line up with the fixed readOnly and isPassword entries
        // that toString prints.
        result = HashCodes.combine(
            HashCodes.combine(HashCodes.combine((state.hashCode() + result) * 31, 31, false), 31, enabled),
            31,
            false
        )
        result = (offsetMapping.hashCode() + result) * 31
        result = (manager.hashCode() + result) * 31
        result = (imeOptions.hashCode() + result) * 31
        return focusRequester.hashCode() + result
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
                "transformedText=$transformedText, " +
                "value=$value, " +
                "state=$state, " +
                "readOnly=false, " +
                "enabled=$enabled, " +
                "isPassword=false, " +
                "offsetMapping=$offsetMapping, " +
                "manager=$manager, " +
                "imeOptions=$imeOptions, " +
                "focusRequester=$focusRequester" +
                ")"
    }
}
