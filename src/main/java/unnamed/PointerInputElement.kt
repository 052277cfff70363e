/*
 * Modifier element that carries two keys and a pointer input handler. create builds a
 * PointerInputNode from them, and update copies them into an existing node, resetting its handler
 * only when a key or the handler's class changes. equals compares the keys structurally and the
 * handler by reference, so a new handler instance makes two elements unequal even when their keys
 * match.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(key1: Any?, key2: Any? = null, pointerInputHandler: PointerInputEventHandler) :
    NodeElement() {
    val key1: Any? = key1
    val key2: Any? = key2
    val pointerInputHandler: PointerInputEventHandler = pointerInputHandler

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false

        if (this.key1 != other.key1) return false
        if (this.key2 != other.key2) return false
        // Handlers are compared by reference. A freshly created handler therefore always counts as
        // a change.
        if (this.pointerInputHandler !== other.pointerInputHandler) return false
        return true
    }

    override fun create(): PointerInputNode {
        return PointerInputNode(this.key1, this.key2, this.pointerInputHandler)
    }

    override fun update(node: ElementNode) {
        val pointerNode = node as PointerInputNode
        val oldKey1 = pointerNode.key1
        pointerNode.key1 = this.key1
        var keysChanged = oldKey1 != this.key1 // Structural inequality check

        val oldKey2 = pointerNode.key2
        pointerNode.key2 = this.key2
        if (oldKey2 != this.key2) { // Structural inequality check
            keysChanged = true
        }

        // A reset happens only when a key differs or the handler's class differs. Example: keys
        // "a"/null stay "a"/null and a new handler of the same class arrives, so the node just
        // takes the new reference without a reset.
        val oldHandlerClass = pointerNode.pointerInputHandler::class
        if (keysChanged || oldHandlerClass != this.pointerInputHandler::class) {
            pointerNode.resetPointerInputHandler()
        }
        // The handler is assigned after the check whether or not a reset happened.
        pointerNode.pointerInputHandler = this.pointerInputHandler
    }

    override fun hashCode(): Int {
        var result = key1?.hashCode() ?: 0
        result = 31 * result + (key2?.hashCode() ?: 0)
        // 961 is 31 squared, which weights the handler term one slot further than key2. With both
        // keys null, the result is just the handler's hash. Equal handler references always give
        // equal hashes, so this agrees with equals.
        result = 961 * result + pointerInputHandler.hashCode()
        return result
    }
}
