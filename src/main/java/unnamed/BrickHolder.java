/*
 * Views of one content-drawer brick page, kept as the page view's tag so a recycled page is bound
 * without new lookups.
 */
package unnamed;

import android.view.View;

import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;

public final class BrickHolder {
    public FLMediaView mediaView;
    public FLStaticTextView titleView;
    public FLStaticTextView authorView;
    public View videoIconView;
    public View gradientView;
}
