/*
 * Describes a ModifierNodeImpl by seven values: createState builds a node from them, and
 * updateState pushes them into an existing node, which must be a ModifierNodeImpl. equals requires
 * the exact same class and compares every value, mode by reference.
 */
package unnamed

internal class StateDescriptor(
    val model: EventEmitter?, val config: ConfigHolder?, val showHeader: Boolean, val showFooter: Boolean,
    val label: String?, val options: Descriptor?, val mode: ActionCallback
): NodeElement() {


    override fun createState(): UiNode { return ModifierNodeImpl(model,config,showHeader,showFooter,label,options,mode) }

    override fun updateState(state: UiNode) {
        val node = state
        node as ModifierNodeImpl
        node.update(model,config,showHeader,showFooter,label,options,mode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || (other.javaClass != StateDescriptor::class.java)) {
            return false
        } else  {
            val p = other as StateDescriptor
            return ((this.model == p.model && this.config == p.config) && this.showHeader == p.showHeader) && this.showFooter == p.showFooter && this.label == p.label && this.options == p.options && this.mode === p.mode
        }
    }

    override fun hashCode(): Int {
        val i = (this.model?.hashCode() ?: 0) * 31
        val i2 = (i + (this.config?.hashCode() ?: 0)) * 31
        val f = StringUtils2.mixBoolean(StringUtils2.mixBoolean(i2, 31, this.showHeader), 31, this.showFooter)
        val i3 = (f + (this.label?.hashCode() ?: 0)) * 31
        // options enters the hash through its value field, and mode is added last without a
        // further multiply. A null model, config, label or options counts as 0.
        val i4 = (i3 + (options?.let { Integer.hashCode(it.value) } ?: 0)) * 31
        return this.mode.hashCode() + i4
    }
}
