/*
 * A feed row that shows a group item's children in a horizontal list; once the list settles, the children in view are
 * reported with the group to the section's usage tracker (ScrollListener2 kind 5).
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.model.FeedItem;

public final class CarouselItemView extends FrameLayout {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public FeedItem feedItem;
    public SectionTracker sectionViewUsageTracker;

    public CarouselItemView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener2(this, (byte) 5));
        addView(recyclerView);
    }

    public SectionTracker getSectionViewUsageTracker() {
        return sectionViewUsageTracker;
    }
}
