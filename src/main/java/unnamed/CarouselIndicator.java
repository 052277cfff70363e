/*
 * The page indicator under a carousel: one mark per page, drawn as short lines (lineMode) or dots, with the mark of
 * the current page (moving with the scroll offset) drawn fully opaque.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import flipboard.gui.CarouselView;

public final class CarouselIndicator extends View {
    /** Space between marks in dp; shared by all indicators. */
    public static float spacingDp = 4.0F;
    public int indicatorCount;
    public int position;
    public float offset;
    public boolean lineMode;
    public CarouselView carouselView;
    public int spacing;
    public int itemWidth;
    public int itemHeight;
    public int dotRadius;
    public Paint paint;

    public CarouselIndicator(Context context) {
        super(context);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        requestLayout();
    }

    private int markWidth() {
        return lineMode ? itemWidth : dotRadius * 2;
    }

    private int markHeight() {
        return lineMode ? itemHeight : dotRadius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = indicatorCount * markWidth() + Math.max(0, indicatorCount - 1) * spacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(markHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null || indicatorCount < 2) {
            return;
        }
        int step = markWidth() + spacing;
        int left = (getWidth() - (indicatorCount * step - spacing)) / 2;
        float current = position + offset;
        for (int i = 0; i < indicatorCount; i++) {
            // The current page's mark is opaque, its neighbours fade in or out with the scroll.
            float nearness = Math.max(0F, 1F - Math.abs(current - i));
            paint.setAlpha((int) (255 * (0.4F + 0.6F * nearness)));
            float x = left + i * step;
            if (lineMode) {
                canvas.drawRect(x, 0, x + itemWidth, itemHeight, paint);
            } else {
                canvas.drawCircle(x + dotRadius, dotRadius, dotRadius, paint);
            }
        }
    }
}
