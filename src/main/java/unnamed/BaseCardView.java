/*
 * An abstract FrameLayout base for card views that holds public references to title, subtitle,
 * icon, media and action button views plus a text value. Nothing here assigns them, and onClick is
 * left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import flipboard.gui.FLButton;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLTextView;

public abstract class BaseCardView extends FrameLayout implements View.OnClickListener {
    public FLButton actionButton;
    public ImageView iconView;
    public FLMediaView mediaView;
    public String text;
    public FLTextView subtitleView;
    public FLTextView titleView;

    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
