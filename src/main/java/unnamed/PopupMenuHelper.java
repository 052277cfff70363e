/*
 * Shared base for list-backed popup menus. It offers a static helper that sizes a popup to its
 * widest item and routes list clicks to the menu's item action. Anchoring, gravity, offsets,
 * modality, icons and dismissal are left to subclasses. Expanding or collapsing item action views
 * is always refused, and menu initialisation does nothing here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuHelper implements PopupMenuPresenter, ShowableMenu, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Returns the widest item width, measured with unconstrained specs and capped at i. For
     * example, widths 120 and 300 with cap 250 return 250 as soon as the second item is measured.
     * An empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        int i2 = 0;
        int i3 = 0;
        FrameLayout frameLayout = null;
        View view = null;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = listAdapter.getItemViewType(i4);
            // A recycled view is reused only while consecutive items share a view type. A type
            // change drops it, so the adapter builds a fresh one.
            if (itemViewType != i3) {
                view = null;
                i3 = itemViewType;
            }
            // One FrameLayout, created on first use, is the parent passed to getView for every
            // item.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i2) {
                i2 = measuredWidth;
            }
        }
        return i2;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemEntry menuItemEntry) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemEntry menuItemEntry) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menuModel) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // When headers wrap the adapter, the menu adapter is unwrapped. The clicked item is still
        // read from the outer adapter, whose positions count the headers.
        MenuItemAdapter menuItemAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (MenuItemAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (MenuItemAdapter) listAdapter;
        menuItemAdapter.menu.performItemAction((MenuItem) listAdapter.getItem(i), this, this instanceof CascadingPopup ? 4 : 0);
    }

    public void setMenu(MenuModel menuModel) {
    }
}
