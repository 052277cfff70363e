/*
 * Describes a text field node by its line mode, transformation, read-only flag, style and focus
 * callback. create builds the node from these values, and update pushes new values into an
 * existing node.
 */
package unnamed

internal class TextFieldElement(
    val singleLine: Boolean,
    val visualTransformation: TextTransform?,
    val readOnly: Boolean,
    val textStyle: StyleSpec,
    val focusHandler: (Any?) -> Unit,
) : NodeElement() {

    override fun create(): AttachableNode {
        return TextFieldNode(
            singleLine,
            visualTransformation,
            readOnly,
            textStyle,
            focusHandler
        )

    }

    override fun update(node: AttachableNode) {
        val textFieldNode = node as TextFieldNode
        // Only a change of line mode invalidates semantics here. The other inputs go through
        // updateDistinct, together with the node's own interaction state and null or false for the
        // arguments this element does not carry.
        if (textFieldNode.singleLine != singleLine) {
            textFieldNode.singleLine = singleLine
            NodeInvalidation.invalidateSemantics(textFieldNode)
        }
        textFieldNode.focusHandler = focusHandler
        textFieldNode.updateDistinct(
            visualTransformation, null, false, readOnly, null, textStyle, textFieldNode.interactionState
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Requires exactly the same class, so an instance of a subclass never compares equal.
        if (this::class != other::class) return false

        other as TextFieldElement
        return singleLine == other.singleLine &&
                visualTransformation == other.visualTransformation &&
                readOnly == other.readOnly &&
                textStyle == other.textStyle &&
                focusHandler === other.focusHandler
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode() * 31
        result = HashCodes.combine(
            HashCodes.combine((result + (visualTransformation?.hashCode() ?: 0)) * 961, 31, false),
            31,
            readOnly
        )
        result = HashMixing.mixValue(textStyle.attributes, result, 31)
        return focusHandler.hashCode() + result
    }
}
