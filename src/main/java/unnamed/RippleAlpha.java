/*
 * Holds one alpha level for each interaction state (dragged, focused, hovered and pressed) as an
 * immutable value. equals, hashCode and toString all read the same four fields, so two instances
 * with equal levels act as the same key.
 */
package unnamed;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    /**
     * Compares the four fields with float ==. Null or any object that is not a RippleAlpha is
     * never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        return this.draggedAlpha == rippleAlpha.draggedAlpha && this.focusedAlpha == rippleAlpha.focusedAlpha && this.hoveredAlpha == rippleAlpha.hoveredAlpha && this.pressedAlpha == rippleAlpha.pressedAlpha;
    }

    /**
     * Folds draggedAlpha, focusedAlpha and hoveredAlpha, in that order, through
     * StringUtils2.combineHash with multiplier 31, then adds pressedAlpha's hash. Every field that
     * equals checks also feeds the hash.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.pressedAlpha) + StringUtils2.combineHash(this.hoveredAlpha, StringUtils2.combineHash(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        float dragged = this.draggedAlpha;
        float focused = this.focusedAlpha;
        float hovered = this.hoveredAlpha;
        float pressed = this.pressedAlpha;
        StringBuilder builder = StringUtils2.startBuilder("RippleAlpha(draggedAlpha=", dragged, ", focusedAlpha=", focused, ", hoveredAlpha=");
        builder.append(hovered);
        builder.append(", pressedAlpha=");
        builder.append(pressed);
        builder.append(")");
        return builder.toString();
    }
}
