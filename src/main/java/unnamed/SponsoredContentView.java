/*
 * A sponsored item's view; a tap opens the sponsor's link (MultiClickListener kind 27).
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import flipboard.model.FeedItem;

public final class SponsoredContentView extends FrameLayout {
    public FeedItem contentItem;

    public SponsoredContentView(Context context) {
        super(context);
        setOnClickListener(new MultiClickListener(this, (byte) 27));
    }
}
