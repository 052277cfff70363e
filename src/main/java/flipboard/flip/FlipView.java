/*
 * Pager that shows one page of its FlipPagerAdapter at a time and flips to the next or previous
 * page on a fling along its orientation. Overflow views flash when a fling runs past the first or
 * last page. The current page survives a saved instance state.
 */
package flipboard.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlipListener;
import unnamed.FlipScrollListener;
import unnamed.FlipPagerAdapter;
import unnamed.RefreshListener;
import unnamed.Orientation;

public class FlipView extends FrameLayout {
    /** Also told of page changes, like flipListeners. */
    public List layoutListeners = new ArrayList();
    public List flipListeners = new ArrayList();
    public List pageChangeObservers = new ArrayList();
    /** FlipScrollListeners, told of every page change as a settled scroll to that page. */
    public List flipScrollListeners = new ArrayList();
    /** Past the first page, a touch keeps the parent (a pull-to-refresh layout) from taking it. */
    public boolean blockParentTouchesAfterFirstPage;
    public int currentPage;
    public int pageCount;
    private Orientation orientation = Orientation.VERTICAL;
    private FlipPagerAdapter adapter;
    private final List<Object> pages = new ArrayList<>();
    private View leadingOverflowView;
    private View trailingOverflowView;
    private RefreshListener leadingListener;
    private RefreshListener trailingListener;
    private final GestureDetector gestures;
    /** The touch has moved past the touch slop along the flip direction: this view takes it over from the page. */
    private boolean flipping;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                flipping = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float moved = orientation == Orientation.HORIZONTAL ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                flipping |= Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                return flipping;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = orientation == Orientation.HORIZONTAL ? velocityX : velocityY;
                int target = velocity < 0 ? currentPage + 1 : currentPage - 1;
                if (target < 0 || target >= pageCount) {
                    showOverflow(target < 0 ? leadingOverflowView : trailingOverflowView);
                    RefreshListener listener = target < 0 ? leadingListener : trailingListener;
                    if (listener != null) {
                        listener.onPullProgress(1f);
                        listener.onPullReleased(1f);
                    }
                    return true;
                }
                flipTo(target, true);
                return true;
            }
        });
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /** Builds the pages again whenever the adapter reports that its data changed. */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setAdapter(adapter);
        }
    };

    /** Adds a page view that the adapter built; this pager gives the second flag no effect. */
    public void addPage(View page, boolean flippable) {
        addView(page);
    }

    public void setAdapter(FlipPagerAdapter adapter) {
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                this.adapter.dataSetObservable.unregisterObserver(pagesObserver);
            }
            adapter.dataSetObservable.registerObserver(pagesObserver);
        }
        for (int i = 0; i < pages.size(); i++) {
            this.adapter.destroyItem(this, i, pages.get(i));
        }
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        pageCount = adapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));
        showCurrentPage();
    }

    public FlipPagerAdapter getFlipAdapter() {
        return adapter;
    }

    /** Builds the page records again from the adapter (after a flip animation ends, ViewAnimatorListener kind 0). */
    public void resetPageRecords() {
        setAdapter(adapter);
    }

    public void setLeadingOverflowView(View view, Object unused) {
        leadingOverflowView = view;
    }

    public void setTrailingOverflowView(View view, Object unused) {
        trailingOverflowView = view;
    }

    /** Tells the page-change observers that listen for layout changes of the new size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Object observer : new ArrayList<Object>(pageChangeObservers)) {
            if (observer instanceof View.OnLayoutChangeListener) {
                ((View.OnLayoutChangeListener) observer).onLayoutChange(this, 0, 0, w, h, 0, 0, oldw, oldh);
            }
        }
    }

    public void setBlockParentTouchesAfterFirstPage(boolean block) {
        blockParentTouchesAfterFirstPage = block;
    }

    /** A page shown when flinging before the first page; the listener is told it was pulled. */
    public void setHeaderPage(View view, RefreshListener listener) {
        leadingOverflowView = view;
        leadingListener = listener;
    }

    /** A page shown when flinging past the last page; the listener is told it was pulled. */
    public void setFooterPage(View view, RefreshListener listener) {
        trailingOverflowView = view;
        trailingListener = listener;
    }

    /** Pages kept built beside the current one; this view builds every page, so any limit is met. */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    public void setCurrentPageIndex(int index) {
        flipTo(index, false);
    }

    public void jumpToPage(int index, boolean animate) {
        flipTo(index, animate);
    }

    /** Shows page index (kept within the pages there are); animate fades the new page in. */
    public void flipTo(int index, boolean animate) {
        int previous = currentPage;
        currentPage = Math.max(0, Math.min(index, pageCount - 1));
        showCurrentPage();
        if (currentPage != previous) {
            List<Object> told = new ArrayList<Object>(flipListeners);
            told.addAll(layoutListeners);
            for (Object listener : told) {
                if (listener instanceof FlipListener) {
                    ((FlipListener) listener).onPageSelected(currentPage, currentPage == 0);
                }
            }
            for (Object listener : new ArrayList<Object>(flipScrollListeners)) {
                if (listener instanceof FlipScrollListener) {
                    ((FlipScrollListener) listener).onPageScrolled(0f, currentPage, 0);
                }
            }
        }
        View page = pageView(currentPage);
        if (animate && page != null) {
            page.setAlpha(0f);
            page.animate().alpha(1f).setDuration(200L).start();
        }
    }

    /** A FlipPage's flip passed its halfway angle: redraw so that the page behind it shows. */
    public void onPageCrossedMiddle() {
        invalidate();
    }

    private View pageView(int index) {
        if (adapter == null || index < 0 || index >= pages.size()) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, pages.get(index))) {
                return child;
            }
        }
        return null;
    }

    private void showCurrentPage() {
        View current = pageView(currentPage);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == current ? View.VISIBLE : View.GONE);
        }
    }

    private void showOverflow(View overflow) {
        if (overflow == null || overflow.getParent() != null) {
            return;
        }
        addView(overflow);
        overflow.setAlpha(0.6f);
        overflow.animate().alpha(0f).setDuration(300L).withEndAction(() -> removeView(overflow)).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return flipping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blockParentTouchesAfterFirstPage && currentPage > 0 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current_page", currentPage);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            flipTo(bundle.getInt("current_page"), false);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
