/*
 * Immutable value describing a size change, made of an alignment, a size function, an animation
 * spec and a clip flag, with value-based equals and hashCode and a readable toString.
 */
package unnamed;

public final class ChangeSizeParams {
    public final Alignment2 alignment;
    public final ActionHandler3 size;
    public final AnimationSpecType animationSpec;
    public final boolean clip;

    public ChangeSizeParams(Alignment2 alignment, ActionHandler3 size, AnimationSpecType animationSpec, boolean clip) {
        this.alignment = alignment;
        this.size = size;
        this.animationSpec = animationSpec;
        this.clip = clip;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeSizeParams)) {
            return false;
        }
        ChangeSizeParams thatSize = (ChangeSizeParams) other;
        // Field comparisons use GsonHelper.equalsNullable and stop at the first difference; clip
        // is compared last.
        if (!GsonHelper.equalsNullable(alignment, thatSize.alignment)) {
            return false;
        }

        if (!GsonHelper.equalsNullable(size, thatSize.size)) {
            return false;
        }

        if (!GsonHelper.equalsNullable(animationSpec, thatSize.animationSpec)) {
            return false;
        }

        return clip == thatSize.clip;
    }

    @Override
    public final int hashCode() {
        int m;
        // The leading 0*31 adds nothing; each object field's hashCode is called directly, so
        // hashCode needs alignment, size and animationSpec non-null, unlike equals.
        m = ((((((0 * 31) + alignment.hashCode()) * 31) + size.hashCode()) * 31) + animationSpec.hashCode()) * 31;
        return m + Boolean.hashCode(this.clip);
    }

    @Override
    public final String toString() {
        return "ChangeSize(alignment=" + alignment + ", size=" + size + ", animationSpec=" + animationSpec + ", clip=" + clip + ')';
    }
}
