package unnamed;

import android.view.View;
import android.view.ViewGroup;

import flipboard.gui.FLStaticTextView;

import java.util.List;

/** A TOC tile's hover preview (toc_grid_tile_hover_views): a sheet of text rows that lists the section's first items. */
public final class TocHoverViews {
    public final View container;
    public final FLStaticTextView[] textViews;

    public TocHoverViews(View container) {
        this.container = container;
        ViewGroup rows = (ViewGroup) container;
        textViews = new FLStaticTextView[rows.getChildCount()];
        for (int i = 0; i < textViews.length; i++) {
            textViews[i] = (FLStaticTextView) rows.getChildAt(i);
        }
    }

    /** One title a row (rows without one are hidden), then the sheet fades in over 200 ms. */
    public void show(List<?> titles) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(i < titles.size() ? (CharSequence) titles.get(i) : null);
            textViews[i].setVisibility(i < titles.size() ? View.VISIBLE : View.GONE);
        }
        container.setVisibility(View.VISIBLE);
        container.animate().alpha(1.0F).setDuration(200L).withLayer().start();
    }
}
