/*
 * A FrameLayout that forces its own size to a configured width-to-height ratio, optionally capped
 * by a maximum width and height read from XML. onMeasure fits the incoming size to the ratio and
 * measures children at exactly that size.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AttributionStyleable;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    public float aspectRatio = 1.0f;
    public int maxHeight = -1;
    public int maxWidth = -1;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.loadAttributes(attrs);
        this.loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttributionStyleable.FixedAspectRatioFrameLayout);
        // The fraction is read with base 1, so an XML value of 50% gives 0.5; a missing attribute
        // keeps 1.0, which makes the layout square.
        this.aspectRatio = array.getFraction(2, 1, 1, 1.0f);
        this.maxHeight = array.getDimensionPixelSize(0, -1);
        this.maxWidth = array.getDimensionPixelSize(1, -1);
        array.recycle();
    }

    @Override
    public final void onMeasure(int width, int height) {
        int w, h;
        float widthVal = (float) MeasureSpec.getSize(width);
        float heightVal = (float) MeasureSpec.getSize(height);
        // The cap applies when the offered width exceeds it or the mode is UNSPECIFIED (0); for
        // example, 800 under AT_MOST with maxWidth 600 becomes 600, and -1 means no cap.
        if (this.maxWidth <= -1 || (widthVal <= ((float) this.maxWidth) && MeasureSpec.getMode(width) != 0)) {
            w = (int) widthVal;
        } else {
            w = this.maxWidth;
        }
        if (this.maxHeight <= -1 || (heightVal <= ((float) this.maxHeight) && MeasureSpec.getMode(height) != 0)) {
            h = (int) heightVal;
        } else {
            h = this.maxHeight;
        }
        // With both sides positive, the side that is too long shrinks: for 600x600 and ratio 1.5
        // the current ratio 1.0 is smaller, so h becomes 400. A zero side is derived from the
        // other side.
        if (w > 0) {
            if (h <= 0) {
                h = (int) (w / this.aspectRatio);
            } else {
                float sizeRatio = (float) w / h;
                if (this.aspectRatio > sizeRatio) {
                    h = (int) (w / this.aspectRatio);
                } else if (this.aspectRatio < sizeRatio) {
                    w = (int) (this.aspectRatio * h);
                }
            }
        } else if (h > 0) {
            w = (int) (this.aspectRatio * h);
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the children see exactly the fitted size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, 1073741824), MeasureSpec.makeMeasureSpec(h, 1073741824));
    }

    public void setAspectRatio(float ratio) {
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }
}
