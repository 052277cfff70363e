/*
 * A ViewPager that replays its touch events and page selections on a partner pager, set through
 * setViewPager, once setSyncEnabled(true) is called. The partner's syncing flag is raised for the
 * duration of each replay, so when two pagers point at each other the replay does not bounce back.
 * syncedPager must be set before syncing is enabled.
 */
package flipboard.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SyncedViewPager extends ViewPager {
    public boolean syncEnabled;
    public SyncedViewPager syncedPager;
    public boolean syncing;

    public SyncedViewPager(Context context) {
        super(context);
    }

    public SyncedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!syncing && syncEnabled) {
            syncedPager.syncing = true;
            // The partner's result is discarded; this pager returns only its own decision.
            syncedPager.onInterceptTouchEvent(ev);
            syncedPager.syncing = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!syncing && syncEnabled) {
            syncedPager.syncing = true;
            syncedPager.onTouchEvent(ev);
            syncedPager.syncing = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The partner moves to the same index before this pager does, so both show the same page.
        if (!syncing && syncEnabled) {
            syncedPager.syncing = true;
            syncedPager.setCurrentItem(item);
            syncedPager.syncing = false;
        }
        super.setCurrentItem(item);
    }

    @Override
    public final void setCurrentItem(final int item, final boolean smoothScroll) {
        if (!syncing && syncEnabled) {
            syncedPager.syncing = true;
            syncedPager.setCurrentItem(item, smoothScroll);
            syncedPager.syncing = false;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    public void setViewPager(SyncedViewPager svp) {
        syncedPager = svp;
    }
}
