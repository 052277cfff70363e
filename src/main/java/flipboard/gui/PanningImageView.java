/*
 * A container holding one ImageView that is scaled to this view's height and pinned at its
 * top-left, with panOffset giving how far the image can shift left to show its right edge.
 * Measuring sets the scale and the offset from the drawable's natural size. setImage loads a new
 * image asynchronously and skips a URL that is already shown.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import flipboard.model.Image;

import unnamed.ActionBarBase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.AttributionStyleable;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSetAction;

public class PanningImageView extends ActionBarBase {
    public final ImageView imageView;
    public boolean imageLoading = false;
    public int panDirection;
    public String currentImageUrl = "";
    public float panOffset;

    public PanningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageView = new ImageView(context);
        // A pivot of 0,0 makes scaling grow right and down from the top-left corner, so the layout
        // origin stays where the image starts.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        addView(imageView);

        // Without attributes, panDirection stays 0 and no drawable or layer type is set.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttributionStyleable.PanningImageView);
            Drawable imageDrawable = a.getDrawable(0);
            int panDirection = a.getInt(1, 0);
            boolean useLayerRendering = a.getBoolean(2, false);
            a.recycle();
            this.panDirection = panDirection;
            if (imageDrawable != null) {
                imageView.setImageDrawable(imageDrawable);
            }
            if (useLayerRendering) {
                imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
       // The child is placed at its unscaled measured size; the scale from onMeasure is applied as
       // a transform, so these bounds do not change.
       imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int imageViewWidth, imageViewHeight;
        ImageView imageView = this.imageView;
        Drawable imageViewDrawable = imageView.getDrawable();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // This view always takes the full sizes from the specs, whatever their modes.
        setMeasuredDimension(widthSize, heightSize);
        if (imageViewDrawable == null) {
            // No drawable: size the ImageView to fit this View
            imageViewWidth = getMeasuredWidth();
            imageViewHeight = getMeasuredHeight();
        } else {
            // Introspect how large the View's image is naturally
            imageViewWidth = imageViewDrawable.getIntrinsicWidth();
            imageViewHeight = imageViewDrawable.getIntrinsicHeight();
        }
        imageView.measure(MeasureSpec.makeMeasureSpec(imageViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(imageViewHeight, MeasureSpec.EXACTLY));

        // Scale the image to match the height of this View
        float scale = imageView.getMeasuredHeight() == 0 ? 1f
                : getMeasuredHeight() / (float) imageView.getMeasuredHeight();
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);

        // Work out how much the image should move to pan through itself
        panOffset = -(imageView.getMeasuredWidth()*scale - getMeasuredWidth());
    }

    /**
     * Slowly moves the image from where it stands to show its far edge (panOffset), or back to its start when
     * panDirection is 1, at about 50 pixels a second.
     */
    public final void startPanning() {
        float target = panDirection == 1 ? 0f : panOffset;
        long duration = (long) (Math.abs(target - imageView.getTranslationX()) * 20);
        imageView.animate().translationX(target).setDuration(duration).setInterpolator(new android.view.animation.LinearInterpolator()).start();
    }

    public void setImage(Image image) {
        // Null images are ignored, and a URL that matches currentImageUrl, ignoring case, is not
        // fetched again.
        if (image != null && !currentImageUrl.equalsIgnoreCase(image.getLargestAvailableUrl())) {
            ImageRequestBuilder b = ImageLoader.from(getContext());
            b.setImage(image);
            b.scaleType = ImageView.ScaleType.FIT_CENTER;
            // The image is requested at the largest size the loader allows, and the result is
            // handled on the main thread by ImageSetAction with this view and image.
            b.fetchSized(Integer.MAX_VALUE, Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageSetAction(this, image, (byte) 0));
        }
    }
}
