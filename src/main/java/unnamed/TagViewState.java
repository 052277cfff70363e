/*
 * Value object for a pinned tag's look, storing two colour resource ids. The text and icon
 * resources are fixed constants rather than fields. equals, hashCode and toString all fold in
 * those constants, so two states are equal exactly when both colour ids match.
 */
package unnamed;

import flipboard.app.R;

public final class TagViewState {
    public final int backgroundColorResId;
    public final int textColorResId;

    public TagViewState(int backgroundColorResId, int textColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        this.textColorResId = textColorResId;
    }

    @Override
    public final boolean equals(Object obj) {
        Integer iconResId = R.drawable.ic_blnc_pin_filled;

        if (this != obj) {
            boolean kotlinIsHacky;

            if (!(obj instanceof TagViewState)) {
                return false;
            }

            TagViewState other = (TagViewState) obj;

            if (iconResId.equals(iconResId) && this.backgroundColorResId == other.backgroundColorResId && this.textColorResId == other.textColorResId) {
                kotlinIsHacky = true;
            } else {
                kotlinIsHacky = false;
            }

            if (!kotlinIsHacky) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the fixed text and icon ids first, combines backgroundColorResId via hashCombine,
        // then adds textColorResId, so states that are equal under equals always hash alike.
        return Integer.hashCode(this.textColorResId) + StringUtils2.hashCombine(this.backgroundColorResId, ((Integer.hashCode(R.string.item_tag_pinned) * 31) + Integer.valueOf(R.drawable.ic_blnc_pin_filled).hashCode()) * 31, 31);
    }

    @Override
    public final String toString() {
        Integer iconResId = R.drawable.ic_blnc_pin_filled;
        // The text resource id is a fixed literal in the output; the icon and colour ids are
        // appended at run time.
        StringBuilder sb = new StringBuilder("TagViewState(textResId=2131952266, iconResId=");
        sb.append(iconResId);
        sb.append(", backgroundColorResId=");
        sb.append(this.backgroundColorResId);
        sb.append(", textColorResId=");
        return ColorSpaceHelper.appendWithSuffix(this.textColorResId, ")", sb);
    }
}
