/*
 * Compose modifier element that builds and updates a TouchTarget from owner, layout direction,
 * enabled, clip and color, always without an interaction source, click handler or interaction
 * data. create and update pass identical arguments, so a reused node ends in the same
 * configuration as a new one.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class FocusableElement(
    val owner: OverlayHost,
    val layoutDirection: i47,
    val enabled: Boolean,
    val clip: Boolean,
    val color: ClearableHolder?,
) : ModifierNodeElement<TouchTarget>() {

    override fun create() =
        TouchTarget(
            interactionSource = null,
            onClick = null,
            interactionData = null,
            color = color,
            layoutDirection = layoutDirection,
            owner = owner,
            enabled = enabled,
            clip = clip,
        )

    override fun update(node: TouchTarget) {
        node.update(
            interactionSource = null,
            onClick = null,
            interactionData = null,
            color = color,
            layoutDirection = layoutDirection,
            owner = owner,
            enabled = enabled,
            clip = clip,
        )
    }

    /**
     * Equal elements compare the same five fields, so they always give equal hashes, as Compose
     * needs when it compares elements before calling update.
     */
    override fun hashCode(): Int {
        // 值为 null 的字段按 0 计入
        var result = owner.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result
        result = 31 * result + enabled.hashCode()
        result = 31 * result + clip.hashCode()
        result = 31 * result
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result
        return result
    }

    /**
     * color may be null on either side; == treats two nulls as equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is FocusableElement -> {
            this.owner == other.owner &&
                this.layoutDirection == other.layoutDirection &&
                this.enabled == other.enabled &&
                this.clip == other.clip &&
                this.color == other.color
        }
        else -> false
    }

}
