/*
 * The search-results carousel of the content drawer (item type 14): a pager with one brick page per
 * section of its card. While it is on screen, pageListener (DispatchTask4 kind 10) turns it to the
 * next page every 5 s; CarouselPageListener keeps currentPage on the page the user swiped to.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends AutoAdvancePager {
    public Runnable pageListener;

    public CarouselView(Context context) {
        super(context, null);
    }

    public void setCardSections(List sections) {
        ContentDrawerBrickAdapter adapter = new ContentDrawerBrickAdapter();
        adapter.context = getContext();
        adapter.sections = new ArrayList(sections);
        adapter.inflater = LayoutInflater.from(getContext());
        adapter.viewRecycler = new ViewRecycler(1, 3);
        currentPage = 0;
        setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageListener != null) {
            postDelayed(pageListener, 5000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pageListener);
        super.onDetachedFromWindow();
    }
}
