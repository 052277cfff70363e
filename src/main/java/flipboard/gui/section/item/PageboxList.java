/*
 * A pagebox page (item_pagebox_list): the pagebox's title over one tile per suggested section,
 * filled when SectionViewAdapter hands over the group's pagebox. A tapped tile opens its section
 * (TileItemBinder). PageboxGrid and PageboxPaginatedCarousel lay the same tiles out otherwise.
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.model.FeedItem;
import flipboard.model.SidebarGroup;

import unnamed.FeedItemView;
import unnamed.PageboxAware;
import unnamed.Section;
import unnamed.TileItemBinder;
import unnamed.TileItemView;

public class PageboxList extends LinearLayout implements FeedItemView, PageboxAware {
    public Section section;
    public FeedItem item;
    /** Tiles side by side in one row; the last row may hold fewer. */
    protected int columns = 1;

    public PageboxList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setItem(Section section, Section parentSection, FeedItem item) {
        this.section = parentSection != null ? parentSection : section;
        this.item = item;
    }

    @Override
    public void setPagebox(SidebarGroup pagebox) {
        removeAllViews();
        if (pagebox == null) {
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(pagebox.title);
        addView(title);
        LinearLayout row = null;
        int index = 0;
        if (pagebox.items != null) {
            for (FeedItem sectionItem : pagebox.items) {
                if (index % columns == 0) {
                    row = new LinearLayout(getContext());
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                TileItemView tile = new TileItemView(getContext());
                row.addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                new TileItemBinder(tile, section, "pagebox").bind(sectionItem);
                index++;
            }
        }
    }
}
