/*
 * Shows a feed item's similar items in a RecyclerView beneath an optional child card view. bind
 * stores the section and item and attaches a freshly built adapter; getFeedItem and getSection
 * throw until they are set. onMeasure sizes the recycler first and gives the child the remaining
 * height. onLayout stacks the child over the recycler and records the recycler's top and left,
 * which onInterceptTouchEvent uses to leave gestures over the list to the recycler.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;
import flipboard.model.FeedItem;

import java.util.List;

public final class SimilarItemsView extends ActionBarBase implements FeedItemView, TextAlignable {
    /**
     * Resolved by getRecyclerView; it is created with the similar_items_recycler_view id before
     * the layout is inflated.
     */
    public final ReadOnlyProperty recyclerViewDelegate;
    public FeedItem feedItem;
    public FeedItemView childView;
    public SimilarItemsAdapter adapter;
    public Section section;
    public SectionTracker sectionViewUsageTracker;
    /**
     * Written only by onLayout and read by onInterceptTouchEvent; before the first layout both are
     * 0, so down and move events at non-negative coordinates all go to the recycler.
     */
    public int recyclerLeft;
    public int recyclerTop;
    public static final KProperty[] delegates = {new PropertyGetterImpl(SimilarItemsView.class, "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0)};

    private final RecyclerView getRecyclerView() {
        return (RecyclerView)this.recyclerViewDelegate.getValue(this, delegates[0]);
    }

    @Override
    public final boolean isSwipeable(int actionMasked) {
        return false;
    }

    public final SimilarItemsAdapter getAdapter() {
        return this.adapter;
    }

    public final FeedItem getFeedItem() {
        FeedItem feedItem = this.feedItem;
        if (feedItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedItem");
        }

        return feedItem;
    }

    @Override
    public FeedItem getItem() {
        return this.getFeedItem();
    }

    public final Section getSection() {
        Section section = this.section;
        if (section == null) {
            Intrinsics.throwUninitializedPropertyAccessException("section");
        }

        return section;
    }

    public final SectionTracker getSectionViewUsageTracker() {
        return this.sectionViewUsageTracker;
    }

    @Override
    public final boolean setActive(boolean selected) {
        // Returns its argument unchanged after starting or stopping the helper for this view.
        if (selected) {
            ToastUtils.forView(this).startBackGesture(false);
        } else {
            ToastUtils.forView(this).endBackGesture();
        }

        return selected;
    }

    @Override
    public final boolean canDismiss() {
        return false;
    }

    @Override
    public SimilarItemsView getView() {
        return this;
    }

    @Override
    public final void bind(Section previousSection, Section section, FeedItem item) {
        this.setSection(section);
        this.setFeedItem(item);
        Context context = this.getContext();
        List similarItems = item.getSimilarItems();
        // A null similar-items list becomes an empty list, so the new adapter always gets a
        // non-null list; each bind replaces the previous adapter.
        if (similarItems == null) {
            similarItems = CollectionsKt.emptyList();
        }

        this.adapter = new SimilarItemsAdapter(context, section, similarItems);
        RecyclerView recyclerView = this.getRecyclerView();
        this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        int itemSpace = this.getResources().getDimensionPixelSize(R.dimen.item_space);
        if (this.getRecyclerView().getItemDecorationCount() == 0) {
            this.getRecyclerView().addItemDecoration(new SpacingDecoration(itemSpace));
        }
        this.getRecyclerView().setAdapter(this.adapter);
    }

    public final void setAdapter(SimilarItemsAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public final void setSection(Section section) {
        this.section = section;
    }

    public final void setSectionViewUsageTracker(SectionTracker sectionTracker) {
        this.sectionViewUsageTracker = sectionTracker;
    }

    // Touches that start or move inside the recycler area are left to the recycler.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only down (0) and move (2) are checked; the area is everything right of recyclerLeft and
        // below recyclerTop, unbounded beyond that, and every other case falls through to the
        // superclass.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= (float)this.recyclerLeft && ev.getY() >= (float)this.recyclerTop ? false : (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() >= (float)this.recyclerLeft && ev.getY() >= (float)this.recyclerTop ? false : super.onInterceptTouchEvent(ev));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int width = r - l;
        FeedItemView child = this.childView;
        // The value returned for the child, or for null when there is none, becomes the recycler's
        // top, so the recycler sits directly under it.
        int childBottom = LayoutUtils.layoutChild(child != null ? child.getView() : null, paddingTop, paddingLeft, width - paddingRight, Gravity.CENTER);
        LayoutUtils.layoutChild(this.getRecyclerView(), childBottom, paddingLeft, width - paddingRight, Gravity.CENTER);
        // Kept in this view's own coordinates: with a 900px height and a 300px recycler,
        // recyclerTop is 600.
        this.recyclerTop = b - t - this.getRecyclerView().getMeasuredHeight();
        this.recyclerLeft = 0;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        RecyclerView recyclerView = this.getRecyclerView();
        measureChildView(recyclerView, widthMeasureSpec, heightMeasureSpec);
        int recyclerHeight;
        View view = this.getRecyclerView();
        // A GONE recycler (8) counts as zero height; otherwise its params must be
        // MarginLayoutParams for the margin sum.
        if (view != null && view.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            recyclerHeight = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        } else {
            recyclerHeight = 0;
        }

        // The child gets exactly the rest: 800 total minus a
        // 200px recycler with 10px margins above and below leaves 580.
        int childHeight = height - recyclerHeight;
        FeedItemView child = this.childView;
        this.measureChildView(child != null ? child.getView() : null, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));
    }

    public final void setChildView(FeedItemView child) {
        // addView makes this group the child's parent, so a view that already has a parent cannot
        // be passed.
        this.childView = child;
        this.addView(child.getView());
    }

    public SimilarItemsView(Context context) {
        super(context);
        this.recyclerViewDelegate = ItemOrder.bindView(this, R.id.similar_items_recycler_view);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.item_round_up, this);
    }
}
