/*
 * A pager that moves on by itself (DispatchTask4 kind 10 turns it to the next page every 5 s):
 * currentPage is the page it was last turned to.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoAdvancePager extends ViewPager {
    public int currentPage;

    public AutoAdvancePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToPage(int page, boolean smoothScroll) {
        setCurrentItem(page, smoothScroll);
    }
}
