/*
 * Shows a "list" item, the tweet list that Group puts in a page's first area: one status row for
 * each item the list groups. While the view is attached each row observes its item, and a change
 * of the item's commentary queues the row's refresh on the main thread (ListItemRowRunnable).
 */
package flipboard.gui.section.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import flipboard.app.R;
import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItemView;
import unnamed.Section;

public class ListItemView extends LinearLayout implements FeedItemView {
    public FeedItem item;
    public final List<ListItemRow> rows = new ArrayList<>();

    public ListItemView(Context context) {
        super(context);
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
        this.item = item;
        if (isAttachedToWindow()) {
            for (ListItemRow row : rows) {
                row.item.removeObserver(row);
            }
        }
        removeAllViews();
        rows.clear();
        List<FeedItem> statusItems = item.getReferredByItems();
        if (statusItems == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (FeedItem statusItem : statusItems) {
            StatusItemView statusView = (StatusItemView) inflater.inflate(R.layout.item_status, this, false);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            ListItemRow row = new ListItemRow(statusView, section, parentSection, statusItem);
            rows.add(row);
            row.refresh();
            if (isAttachedToWindow()) {
                statusItem.addObserver(row);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ListItemRow row : rows) {
            row.item.addObserver(row);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ListItemRow row : rows) {
            row.item.removeObserver(row);
        }
        super.onDetachedFromWindow();
    }

    /** One status item of the list and the view that shows it. */
    public static final class ListItemRow implements FeedItem.CommentaryChangedObserver {
        public final StatusItemView view;
        public final Section section;
        public final Section parentSection;
        public final FeedItem item;

        public ListItemRow(StatusItemView view, Section section, Section parentSection, FeedItem item) {
            this.view = view;
            this.section = section;
            this.parentSection = parentSection;
            this.item = item;
        }

        @Override
        public void onCommentaryChanged(FeedItem feedItem) {
            view.post(new ListItemRowRunnable(this));
        }

        public void refresh() {
            view.setItem(section, parentSection, item);
        }
    }
}
