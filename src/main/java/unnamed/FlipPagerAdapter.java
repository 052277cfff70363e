/*
 * An abstract base for flip pager adapters. It owns a DataSetObservable and leaves the creation
 * and destruction of items to subclasses.
 */
package unnamed;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

import flipboard.flip.FlipView;

public abstract class FlipPagerAdapter {
    public final DataSetObservable dataSetObservable;
    public FlipPagerAdapter() {
        this.dataSetObservable = new DataSetObservable();
    }
    /**
     * The default answer is -1 for every object; subclasses override it to report a different
     * position.
     */
    public int getItemPosition(final Object object) {
        return -1;
    }
    public abstract void destroyItem(final ViewGroup container, final int n, Object any);
    public abstract Object instantiateItem(final FlipView container, final int n);
    /**
     * Both arguments must be non-null, or getClass throws NullPointerException; the match is by
     * identity, so the item object must be the view itself.
     */
    public boolean isViewFromObject(final View view, final Object o) {
        view.getClass();
        o.getClass();
        return view == o;
    }

    /**
     * Subclasses that don't override this report two items.
     */
    public int getCount() {
        return 2;
    }
}
