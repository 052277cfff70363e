/*
 * PagerAdapter for the app's ViewPager pages: the pager hands its own ViewPager to instantiateItem.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase extends PagerAdapter {

    public abstract Object instantiateItem(ViewPager container, int position);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }
}
