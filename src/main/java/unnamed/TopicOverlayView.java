/*
 * The overlay SectionViewAdapter lays over the first page of a feed that shows its subsection bar:
 * the logo at the top start and the section's action button (personalize or caret) at the top end.
 * The adapter sets the button's look, click and visibility.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import flipboard.app.R;
import flipboard.gui.FLChameleonImageView;

public final class TopicOverlayView extends FrameLayout {
    public final FLChameleonImageView button;
    public final ImageView logo;
    public boolean buttonVisible;
    public boolean personalizeMode;

    public TopicOverlayView(Context context) {
        super(context);
        int size = getResources().getDimensionPixelSize(R.dimen.home_carousel_title_bar_height);
        logo = new ImageView(context);
        logo.setImageResource(R.drawable.ic_logo);
        addView(logo, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        button = new FLChameleonImageView(context);
        addView(button, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
