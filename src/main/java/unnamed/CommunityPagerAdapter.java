/*
 * Pager adapter with two behaviours, chosen by which constructor runs. The CarouselView
 * constructor (mode 0) shows one page per pageList entry, builds each view through the
 * CarouselDelegate held in context, reuses views from a ViewRecycler, and tracks live views by
 * position in a SparseArray. The section constructor (mode 1) shows exactly two pages, a members
 * list and an experts list, each a RecyclerView built once in the constructor. The same Object
 * fields hold different types in each mode, so every method casts according to mode.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.gui.CarouselView;
import flipboard.gui.section.item.PaginatedMagazineTile;

import java.util.ArrayList;

public final class CommunityPagerAdapter extends PagerAdapterBase {
    // 0: carousel pages, 1: community member and expert lists.
    public final byte mode;
    /**
     * Mode 0 leaves this unset, so a CarouselDelegate must be assigned before any page is
     * instantiated or destroyed. In mode 1 it is the Context used to look up page titles.
     */
    public Object context;
    /**
     * In mode 0 this is the page data list; in mode 1 it is the members ExpertsAdapter.
     */
    public final Object pageList;
    /**
     * In mode 0 this is the ViewRecycler; in mode 1 it is the experts ExpertsAdapter.
     */
    public final Object viewRecycler;
    /**
     * In mode 0 this is a SparseArray of live views keyed by position; in mode 1 it is the members
     * RecyclerView.
     */
    public final Object viewCache;
    /**
     * In mode 0 this is the owning CarouselView, read for the tile size; in mode 1 it is the
     * experts RecyclerView.
     */
    public final ViewGroup container;

    public CommunityPagerAdapter(CarouselView carouselView) {
        this.mode = 0;
        this.container = carouselView;
        this.pageList = new ArrayList();
        this.viewRecycler = new ViewRecycler(10, 3);
        this.viewCache = new SparseArray();
    }


    /** Rebuilds the pages from the owner's current items. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        switch (this.mode) {
            case (byte) 0:
                View view = (View) obj;
                viewGroup.removeView(view);
                SparseArray sparseArray = (SparseArray) this.viewCache;
                // The position's cache entry is dropped and the delegate is told about that page's
                // item. The view then goes back to the recycler under type 0, the same type
                // instantiateItem asks for, so a later page can reuse it.
                sparseArray.remove(position);
                ViewRecycler viewRecycler = (ViewRecycler) this.viewRecycler;
                ArrayList arrayList = (ArrayList) this.pageList;
                ((CarouselDelegate) this.context).onPageChanged(arrayList.get(position));
                viewRecycler.recycle(0, view);
                return;
            default:
                // Mode 1 only detaches the list. The adapter keeps its reference and adds the same
                // list again when the page is next created.
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case (byte) 0:
                ArrayList arrayList = (ArrayList) this.pageList;
                return arrayList.size();
            default:
                // Mode 1 always has two pages: position 0 is members and position 1 is experts.
                return 2;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String str;
        switch (this.mode) {
            case (byte) 0:
                return super.getPageTitle(position);
            default:
                Context context2 = (Context) this.context;
                // Position 0 is titled with the all-members string, and any other position with
                // the experts string.
                if (position == 0) {
                    str = context2.getString(R.string.community_group_all_members);
                } else {
                    str = context2.getString(R.string.community_group_experts);
                }
                return str;
        }
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int position) {
        byte b = this.mode;
        ViewGroup viewGroup = this.container;
        Object obj = this.viewCache;
        switch (b) {
            case (byte) 0:
                ArrayList arrayList = (ArrayList) this.pageList;
                Object item = arrayList.get(position);
                ViewRecycler viewRecycler = (ViewRecycler) this.viewRecycler;
                ((CarouselDelegate) this.context).onPageChanged(item);
                // A recycled view of type 0 is offered to the delegate, which returns the view
                // that is actually shown.
                View view = (View) viewRecycler.obtain(0, View.class);
                View createView = ((CarouselDelegate) this.context).createView(item, view, viewPager);
                // Magazine tiles take the carousel's width and height before the tile is added to
                // the pager.
                if (createView instanceof PaginatedMagazineTile) {
                    ((PaginatedMagazineTile) createView).width = ((CarouselView) viewGroup).carouselWidth;
                    ((PaginatedMagazineTile) createView).height = ((CarouselView) viewGroup).carouselHeight;
                }
                viewPager.addView(createView);
                ((SparseArray) obj).put(position, createView);
                return createView;
            default:
                Object page;
                // Position 0 returns the members list and any other position the experts list, and
                // the same two instances are returned every time.
                if (position == 0) {
                    page = (RecyclerView) obj;
                } else {
                    page = (RecyclerView) viewGroup;
                }
                viewPager.addView((View) page);
                return page;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        boolean z;
        switch (this.mode) {
            case (byte) 0:
                // In both modes the page view itself serves as the key object, so a reference
                // comparison decides the match.
                if (view == obj) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                if (view == obj) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }

    /**
     * Builds both lists up front, each with its own ExpertsAdapter filtered by "members" or
     * "experts", and stores them in the fields that instantiateItem reads for mode 1.
     */
    public CommunityPagerAdapter(Context context, Section section) {
        this.mode = 1;
        this.context = context;
        this.pageList = new ExpertsAdapter(section, context, "members");
        this.viewRecycler = new ExpertsAdapter(section, context, "experts");
        RecyclerView recyclerView = new RecyclerView(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter((AdapterDelegate) this.pageList);
        this.viewCache = recyclerView;
        RecyclerView recyclerView2 = new RecyclerView(context, null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView2.setAdapter((AdapterDelegate) this.viewRecycler);
        this.container = recyclerView2;
    }
}
