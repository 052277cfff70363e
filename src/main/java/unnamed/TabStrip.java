/*
 * The row of tabs inside a SlidingTabLayout. It keeps the tab views it was given and draws the
 * selected-tab indicator under the tab of the layout's pager page, in the indicator color for that
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.gui.tabs.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public final class TabStrip extends LinearLayout {
    /** Indicator colors, used in turn by tab position. */
    public static final class Colorizer {
        public int[] colors = new int[0];

        public int colorAt(int position) {
            return colors[position % colors.length];
        }
    }

    public int selectedTitleColor;
    public ColorFilter selectedTitleFilter;
    public int titleColor;
    public ColorFilter titleFilter;
    public final Colorizer indicatorColorizer = new Colorizer();
    public final List<View> iconTabViews = new ArrayList<>();
    public final List<TextView> textTabViews = new ArrayList<>();
    public final SparseIntArray valuesByPosition = new SparseIntArray();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public TabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SlidingTabLayout layout = getParent() instanceof SlidingTabLayout ? (SlidingTabLayout) getParent() : null;
        int position = layout != null && layout.viewPager != null ? layout.viewPager.getCurrentItem() : 0;
        View tab = getChildAt(position);
        if (tab == null || indicatorColorizer.colors.length == 0) {
            return;
        }
        indicatorPaint.setColor(indicatorColorizer.colorAt(position));
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
