/*
 * Shows a verified badge on the right of the text whenever the given type is non-null, with a
 * small padding read in pixels from resources; a null type removes the badge and sets the padding
 * to 0.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;

import flipboard.app.R;

import unnamed.ViewUtils;

public class UsernameTextView extends FLTextView {

    public UsernameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerifiedType(String type) {
        int resid = type != null ? R.drawable.flip_icon16x16_verified : 0;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
        setCompoundDrawablePadding(resid != 0 ? getResources().getDimensionPixelSize(R.dimen.item_space_very_small) : resid);
    }
}
