/*
 * Treats only PrecomputedText or SpannedTextMarker as custom sequences; any other CharSequence,
 * and null, gives false.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextCheck extends SharingStrategy {

    public PrecomputedTextCheck(byte b) {
        super(b);
    }

    @Override
    public final boolean isCustomSequence(CharSequence charSequence) {
        return (charSequence instanceof PrecomputedText)
                || (charSequence instanceof SpannedTextMarker);
    }
}
