/*
 * Horizontal scroll container holding one TabStrip that fills it, which scrolls the strip so that
 * a chosen tab appears with a fixed padding before it. The constructor sets the strip's title
 * colors, color filters and indicator colors. scrollToTab does the positioning, and when the view
 * is attached it is called with viewPager's current page if a pager has been assigned.
 */
package flipboard.gui.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;

import unnamed.AppSessionManager;
import unnamed.ColorFilters;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import unnamed.TabPagerAdapter;
import unnamed.TabStrip;
import unnamed.ToastUtils;

/**
 * Horizontally scrolling row of tabs.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * 24 dp converted to pixels once, for example 48 px at density 2; this space is left before a
     * tab that is scrolled to.
     */
    public final int tabPadding;

    public final TabStrip tabStrip;

    public ViewPager viewPager;
    public TabPagerAdapter adapter;
    /** Text tabs when true, icon tabs when false. */
    public boolean useTextTabs = true;
    /** Text tab size in pixels; -1 selects 12 sp. */
    public int tabTextSize = -1;

    public Typeface titleTypeface = Typeface.DEFAULT_BOLD;
    public boolean distributeTabs = true;
    public final int defaultIndicatorIndex;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        defaultIndicatorIndex = -1;

        int brandDefaultColor = ToastUtils.getColor(R.color.brand_red, getContext());
        int navDefaultColor = ToastUtils.getColor(R.color.nav_gray, getContext());
        int[] indicatorColors = new int[]{ToastUtils.getColor(R.color.brand_red, getContext())};

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        tabPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        tabStrip = new TabStrip(context);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the bold default set at the field, so titles use the session's "normal"
        // typeface.
        titleTypeface = AppSessionManager.instance.getTypefaceByName("normal");
        tabStrip.selectedTitleColor = brandDefaultColor;
        tabStrip.selectedTitleFilter = ColorFilters.forColor(brandDefaultColor);

        tabStrip.titleColor = navDefaultColor;
        tabStrip.titleFilter = ColorFilters.forColor(navDefaultColor);
        setSelectedIndicatorColors(indicatorColors);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {}

    public void setSelectedIndicatorColors(int... colors) {
        // The strip is invalidated so the indicator is redrawn with the new colors.
        tabStrip.indicatorColorizer.colors = colors;
        tabStrip.invalidate();
    }

    /**
     * Scroll tab layout to the specified tab index.
     */
    public final void scrollToTab(int position, int positionOffset) {
        int numTabs = tabStrip.getChildCount();
        // An empty strip or an out-of-range position is ignored rather than throwing.
        if (numTabs == 0 || position < 0 || position >= numTabs) {
            return;
        }

        final View selectedTitle = tabStrip.getChildAt(position);
        if (selectedTitle != null) {
            int targetScrollX = selectedTitle.getLeft() + positionOffset;
            // For example, a tab at left 300 in position 2 with offset 0 and 48 px padding scrolls
            // to 252; position 0 with offset 0 scrolls to the tab's own left edge.
            if (position > 0 || positionOffset > 0) {
                // Leave room before the tab unless it is the unscrolled first tab
                targetScrollX -= tabPadding;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // viewPager is a public field set from outside; without it, attaching leaves the scroll
        // position alone.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

}
