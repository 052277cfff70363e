/*
 * Immutable four-sided inset value with per-side min and max and conversion to and from platform
 * Insets. Every factory goes through create, so an all-zero result is always the shared NONE
 * instance.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsValue {

    public static final InsetsValue NONE = new InsetsValue(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValue(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public static InsetsValue max(InsetsValue insetsValue, InsetsValue insetsValue2) {
        // Combines each side independently; e.g. (10,0,5,0) and (4,8,5,0) give (10,8,5,0).
        return create(Math.max(insetsValue.left, insetsValue2.left), Math.max(insetsValue.top, insetsValue2.top), Math.max(insetsValue.right, insetsValue2.right), Math.max(insetsValue.bottom, insetsValue2.bottom));
    }

    public static InsetsValue min(InsetsValue insetsValue, InsetsValue insetsValue2) {
        return create(Math.min(insetsValue.left, insetsValue2.left), Math.min(insetsValue.top, insetsValue2.top), Math.min(insetsValue.right, insetsValue2.right), Math.min(insetsValue.bottom, insetsValue2.bottom));
    }

    public static InsetsValue create(int i, int i2, int i3, int i4) {
        // Because zeros map to NONE, a reference check against NONE works for results of create,
        // max, min and fromInsets, but not for objects built with the public constructor.
        return (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) ? NONE : new InsetsValue(i, i2, i3, i4);
    }

    public static InsetsValue fromInsets(Insets insets) {
        // Helper results are passed in left, top, right, bottom order, so each helper must return
        // the matching side.
        return create(CoroutineIntrinsics.c(insets), pt2.d(insets), pt2.h(insets), pt2.j(insets));
    }

    public final Insets toPlatformInsets() {
        return jl.E(this.left, this.top, this.right, this.bottom);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class check rather than instanceof, so only InsetsValue objects can
        // compare equal.
        if (obj == null || InsetsValue.class != obj.getClass()) {
            return false;
        }
        InsetsValue insetsValue = (InsetsValue) obj;
        return this.bottom == insetsValue.bottom && this.left == insetsValue.left && this.right == insetsValue.right && this.top == insetsValue.top;
    }

    public final int hashCode() {
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
    }
}
