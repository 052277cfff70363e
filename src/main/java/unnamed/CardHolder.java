/*
 * The views of one card row: an image on the start side, a title and a subtitle beside it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.gui.FLMediaView;

public final class CardHolder {
    public final LinearLayout root;
    public final FLMediaView mediaView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardHolder(Context context) {
        // Both sizes are dp values scaled by the screen density and truncated. At density 2.0 the
        // padding is 16 px and the image is 128 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        int imageSize = (int) (64 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        mediaView = new FLMediaView(context);
        // The image is a fixed square of imageSize pixels.
        root.addView(mediaView, new LinearLayout.LayoutParams(imageSize, imageSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Only start padding is set, to separate the text column from the image.
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        // The title is capped at two lines, with an ellipsis at the end.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subtitleView);
        // Width 0 with weight 1 gives the text column all the width left after the image and the
        // padding.
        root.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        // The root carries this holder as its tag, so code that has only the row view can get the
        // holder back through getTag.
        root.setTag(this);
    }
}
