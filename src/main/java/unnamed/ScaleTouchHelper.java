package unnamed;

import android.view.View;

/** Press-animation state of a view that shrinks while pressed. */
public final class ScaleTouchHelper {
    /** True while the press-down scale animation runs. */
    public boolean pressAnimating;
    /** Set when the touch ended during the press animation, so the view scales back afterwards. */
    public boolean releasePending;
    public View view;
}
