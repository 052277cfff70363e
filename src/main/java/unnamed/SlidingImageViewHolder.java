/*
 * View holder for a sliding image item that inflates one of two layouts, finds its title text and
 * media view, and fades them as a slide fraction changes. The constructor picks the composite
 * image-and-text layout for type 1 and the plain image layout for any other type, then caches the
 * primary and tertiary theme text colors. setFraction drives the title color and the image alpha
 * from those cached views and colors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;

public final class SlidingImageViewHolder extends LayoutViewHolder {
    public final byte layoutType;
    public final FLMediaView mediaView;
    public final int primaryColor;
    public final int tertiaryColor;
    public final TextView titleView;

    /**
     * Only type 1 selects the composite layout; every other value, 0 included, uses the
     * sliding_image ids in the default branch. Each looked-up view must exist in the inflated
     * layout, since a missing one makes the following call throw NullPointerException.
     */
    public SlidingImageViewHolder(Context context, ViewGroup parent, MultiClickListener listener, byte type) {
        super(context, parent, listener, type == 1 ? R.layout.sliding_composite_image_text : R.layout.sliding_image);
        this.layoutType = type;
        // These null checks run after the super call has already received parent and listener.
        parent.getClass();
        listener.getClass();
        switch (type) {
            default: {
                View textView = this.itemView.findViewById(R.id.sliding_image_text_view);
                textView.getClass();
                this.titleView = (TextView) textView;
                View imageView = this.itemView.findViewById(R.id.sliding_image_image_view);
                ((FLMediaView) imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.getClass();
                this.mediaView = (FLMediaView) imageView;
                // Both colors are resolved once here from the theme, so setFraction never looks
                // them up again.
                this.primaryColor = ThemeUtils.getThemeColor(R.attr.textPrimary, context);
                this.tertiaryColor = ThemeUtils.getThemeColor(R.attr.textTertiary, context);
                break;
            }
            case 1: {
                View textView = this.itemView.findViewById(R.id.sliding_composite_text_view);
                textView.getClass();
                this.titleView = (TextView) textView;
                View imageView = this.itemView.findViewById(R.id.sliding_composite_image_view);
                ((FLMediaView) imageView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.getClass();
                this.mediaView = (FLMediaView) imageView;
                this.primaryColor = ThemeUtils.getThemeColor(R.attr.textPrimary, context);
                this.tertiaryColor = ThemeUtils.getThemeColor(R.attr.textTertiary, context);
                break;
            }
        }
    }

    @Override
    public final void setFraction(float f) {
        byte type = this.layoutType;
        FLMediaView mediaView = this.mediaView;
        TextView titleView = this.titleView;
        int color = this.tertiaryColor;
        int primary = this.primaryColor;
        // Blends the title from the tertiary to the primary color and fades the image in.
        switch (type) {
            case 0: {
                // f is expected in 0..1. At 0 the title keeps the tertiary color, at 1 it is
                // exactly the primary color, and in between blendColors mixes the two; the exact
                // ends skip the blend call.
                if (f != 0) {
                    if (f == 1) {
                        color = primary;
                    } else {
                        color = ViewUtils.blendColors(f, color, primary);
                    }
                }
                titleView.setTextColor(color);
                // Maps f linearly from 0.25 to 1 so the image never fully vanishes: f = 0 gives
                // 0.25, f = 0.5 gives 0.625, f = 1 gives 1.0.
                mediaView.getOrCreateImageView().setAlpha((f * 0.75f) + 0.25f);
                return;
            }
            // Does the same work as the type 0 branch, so the layout type does not change how a
            // fraction is applied.
            default: {
                if (f != 0) {
                    if (f == 1) {
                        color = primary;
                    } else {
                        color = ViewUtils.blendColors(f, color, primary);
                    }
                }
                titleView.setTextColor(color);
                mediaView.getOrCreateImageView().setAlpha((f * 0.75f) + 0.25f);
                return;
            }
        }
    }
}
