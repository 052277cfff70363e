/*
 * What a CarouselView's pager asks of the view that fills it: a page view for each page's data (a recycled view may
 * be passed in for reuse), and a notice when a page is created or destroyed.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public interface CarouselDelegate {
    View createView(Object data, View previousView, ViewPager pager);

    void onPageChanged(Object page);
}
