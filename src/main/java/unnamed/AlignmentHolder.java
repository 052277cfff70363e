/*
 * Resolves the Layout.Alignment constants named ALIGN_LEFT and ALIGN_RIGHT once at class load by
 * scanning the enum's values by name, and exposes them as two static fields.
 */
package unnamed;

import android.text.Layout;

public abstract class AlignmentHolder {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        // Falls back to ALIGN_NORMAL when no constant carries the looked-up name.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment right = alignment;
        // A name that no constant carries throws nothing; the matching field just keeps its
        // starting value.
        for (Layout.Alignment candidate : Layout.Alignment.values()) {
            if (GsonHelper.equalsNullable(candidate.name(), "ALIGN_LEFT")) {
                alignment = candidate;
            } else if (GsonHelper.equalsNullable(candidate.name(), "ALIGN_RIGHT")) {
                right = candidate;
            }
        }
        leftAlignment = alignment;
        rightAlignment = right;
    }
}
