/*
 * Pager listener that moves a title strip with the pager: kind 0 scrolls a SlidingTabLayout, kind 1
 * a SlidingTitleLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import flipboard.gui.board.SlidingTitleLayout;
import flipboard.gui.tabs.SlidingTabLayout;

/**
 * Only onPageScrolled acts, and it casts target by kind. So target must be a SlidingTabLayout for
 * kind 0 and a SlidingTitleLayout for any other kind.
 */
public final class TitleStripPageListener implements ViewPager.OnPageChangeListener {
    private final Object target;
    private final byte kind;

    public TitleStripPageListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (kind == 0) {
            SlidingTabLayout tabs = (SlidingTabLayout) target;
            // The strip's first child holds the tab views, indexed by page position. The tab's
            // width turns positionOffset into pixels.
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
            // A missing tab scrolls with offset 0. For example, positionOffset 0.5 on a 200 px tab
            // scrolls 100 px past the tab at position.
            tabs.scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
        } else {
            ((SlidingTitleLayout) target).applyPageScroll(positionOffset, position);
        }
    }

    /**
     * Selection and scroll-state changes are ignored, so the strip follows scroll offsets alone.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
