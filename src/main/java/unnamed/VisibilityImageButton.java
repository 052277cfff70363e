/*
 * Image button that records the visibility last requested through setVisibility, separately from
 * what is currently applied. Calling setVisibilityInternal with false changes what is shown while
 * getUserSetVisibility keeps reporting the last requested value.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class VisibilityImageButton extends ImageButton {
    public int userSetVisibility;

    public final void setVisibilityInternal(int value, boolean updateUserIntent) {
        // The platform visibility always changes; the flag only decides whether the change is
        // recorded as the requested one.
        super.setVisibility(value);
        if (updateUserIntent) {
            this.userSetVisibility = value;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
