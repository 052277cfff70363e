/*
 * List view for menu items. It tells a hover listener when the pointer enters or leaves an item,
 * and it handles two keys that expand a selected submenu or collapse the menu. The roles of the
 * two keys swap with layout direction. Both handlers unwrap a HeaderViewListAdapter to reach the
 * menu adapter and its menu.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends iu2 {
   public HoverListener listener;
   public MenuItemData hoveredItem;
   public final byte expandKeyCode;
   public final byte collapseKeyCode;

   public MenuListView(Context context, boolean hijackFocus) {
                super(context, hijackFocus);
                // When the layout direction is 1, the two key codes trade roles, so the expand key
                // is the one pointing into the submenu side.
                if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
                    this.expandKeyCode = (byte) 21;
                    this.collapseKeyCode = (byte) 22;
                } else {
                    this.expandKeyCode = (byte) 22;
                    this.collapseKeyCode = (byte) 21;
                }
            }

   public void setHoverListener(HoverListener listener) {
      this.listener = listener;
   }

   @Override
   public boolean onHoverEvent(MotionEvent ev) {
     // Without a listener, no hover tracking is done and hoveredItem keeps its value.
     if (this.listener != null) {
       ListAdapter adapter = this.getAdapter();
       int headersCount;
        MenuItemAdapter menuAdapter;
       if (adapter instanceof HeaderViewListAdapter) {
         HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
          headersCount = headerAdapter.getHeadersCount();
          menuAdapter = (MenuItemAdapter)headerAdapter.getWrappedAdapter();
       } else {
           headersCount = 0;
          menuAdapter = (MenuItemAdapter)adapter;
       }

       MenuItemData item;
        label89: {
          if (ev.getAction() != 10) {
          float x = ev.getX();
          float y = ev.getY();
          int pos = this.pointToPosition((int) x, (int) y);
            if (pos != -1) {
                // Header rows come before the items, so they are subtracted. Example: with 2
                // headers, list position 5 maps to item 3.
                int position = pos - headersCount;
                if (position >= 0 && position < menuAdapter.getCount()) {
                    item = menuAdapter.getItem(position);
                    break label89;
                }
            }
          }
          // An event action of 10, a point outside any row, or a header or footer row all give no
          // item.
          item = null;
        }

       ge6 menu;
       MenuItemData previous = this.hoveredItem;
        // Hover callbacks fire only on change. The old item gets exit before the new one gets
        // enter.
        if (previous != item) {
           menu = menuAdapter.menu;
           if (previous != null) {
              HoverListener listener = this.listener;
              listener.onItemHoverExit(menu, previous);
           }
           this.hoveredItem = item;
           if (item != null) {
              HoverListener listener = this.listener;
              listener.onItemHoverEnter(menu, item);
           }
           return super.onHoverEvent(ev);
         }
     }
      return super.onHoverEvent(ev);
   }

   @Override
   public boolean onKeyDown(int keycode, KeyEvent event) {
        ListMenuItemView selectedView = (ListMenuItemView)this.getSelectedView();
        if (selectedView != null && keycode == this.expandKeyCode) {
            // The key is consumed even when nothing happens, that is when the view is disabled or
            // has no submenu.
            if (selectedView.isEnabled() && selectedView.getItemData().hasSubMenu()) {
                this.performItemClick(selectedView, this.getSelectedItemPosition(), this.getSelectedItemId());
            }

            return true;
        } else if (selectedView != null && keycode == this.collapseKeyCode) {
            // Clearing the selection comes before the menu call, and the key is consumed.
            this.setSelection(INVALID_POSITION);
            ListAdapter adapter = this.getAdapter();
           MenuItemAdapter menuAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                menuAdapter = (MenuItemAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
            } else {
                menuAdapter = (MenuItemAdapter)adapter;
            }

           menuAdapter.menu.c(false);
            return true;
        } else {
            return super.onKeyDown(keycode, event);
        }
    }
}
