/*
 * A modifier element that creates and updates a stylus hover icon node. It takes the icon from the
 * shared ObjectPool.hoverIcon and passes its own icon as the bounds expansion.
 */
package unnamed

class StylusHoverIconElement(val icon: StylusIcon?) : NodeElement2() {

    override fun create() = StylusHoverIconNode(ObjectPool.hoverIcon, icon)

    override fun update(node: ModifierNode) = (node as StylusHoverIconNode).run {
        val currentIcon = ObjectPool.hoverIcon
        // The icon is refreshed only when it has changed and the node is active.
        if (hoverIcon != currentIcon) {
            this.hoverIcon = currentIcon
            if (isActive) refreshIcon()
        }
        boundsExpansion = this@StylusHoverIconElement.icon
    }

    override fun hashCode(): Int =
        BooleanHashing.combine(1022 * 31, 31, false) + (icon?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean = this === other || (other as? StylusHoverIconElement)?.let {
        val i = ObjectPool.hoverIcon
        i == i && icon == it.icon
    } ?: false

    override fun toString(): String =
        "StylusHoverIconModifierElement(icon=${ObjectPool.hoverIcon}, overrideDescendants=false, touchBoundsExpansion=$icon)"
}
