/*
 * Feeds a menu's items to a list view while leaving out the currently expanded item.
 * updateCheckedPosition records that item's index among the non-action items, or -1. getItem and
 * getCount then skip that index so list positions stay contiguous. Items come from the non-action
 * list when includeHidden is set and from the visible items otherwise.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuModel menu;
    public boolean forceShowIcon;
    /**
     * -1 means no item is skipped; a value of 0 or more is the index hidden from the list.
     */
    public int checkedPosition = -1;

    public MenuItemAdapter(MenuModel menu, LayoutInflater inflater, boolean includeHidden, int itemLayoutRes) {
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateCheckedPosition();
    }

    public final void updateCheckedPosition() {
        MenuModel menu = this.menu;
        MenuEntry expanded = menu.expandedItem;
        // With no expanded item, or one not found among the non-action items, the index falls back
        // to -1.
        if (expanded != null) {
            menu.flagActionItems();
            ArrayList arrayList = menu.nonActionItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((MenuEntry) arrayList.get(i)) == expanded) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }
        this.checkedPosition = -1;
    }

    @Override
    public final MenuEntry getItem(int position) {
        ArrayList arrayList;
        boolean z = this.includeHidden;
        MenuModel menu = this.menu;
        if (z) {
            menu.flagActionItems();
            arrayList = menu.nonActionItems;
        } else {
            arrayList = menu.visibleItems();
        }
        int i = this.checkedPosition;
        // Positions at or past the skipped index shift by one. With checkedPosition 2, positions 0
        // and 1 map directly and position 2 returns the item at 3.
        if (i >= 0 && position >= i) {
            position++;
        }
        return (MenuEntry) arrayList.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList;
        boolean z = this.includeHidden;
        MenuModel menu = this.menu;
        if (z) {
            menu.flagActionItems();
            arrayList = menu.nonActionItems;
        } else {
            arrayList = menu.visibleItems();
        }
        // One row fewer when an item is skipped, matching the shift in getItem.
        return this.checkedPosition < 0 ? arrayList.size() : arrayList.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        MenuEntry item = getItem(position);
        int i = item.groupId;
        int i2 = position - 1;
        // A divider shows only when the menu allows dividers and this item's group differs from
        // the previous row's. The first row compares its group with itself and never gets one.
        int i3 = i2 >= 0 ? getItem(i2).groupId : i;
        ((ListMenuItemView) convertView).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && i != i3);
        MenuEntryView entryView = (MenuEntryView) convertView;
        if (this.forceShowIcon) {
            ((ListMenuItemView) entryView).setForceShowIcon(true);
        }
        entryView.bind(getItem(position));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputes the skipped index first, so the count and items already reflect it when
        // observers refresh.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
