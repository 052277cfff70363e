/*
 * A ListView that, while editing is on, lets a row be dragged when touched in its right tenth. On
 * touch-down it copies the row's drawing cache into an ImageView added as a floating window. Moves
 * reposition that window within getMinTopY..getMaxTopY, and leaving that range schedules a
 * repeating AutoScrollTask on the shared timer. Any other action ends the drag, cancels the timer
 * and removes the window. When not editing, or when the touch didn't start at the right edge,
 * events go to ListView unchanged.
 */
package flipboard.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import flipboard.model.ContentDrawerListItem;

import java.util.TimerTask;

import unnamed.AppSessionManager;
import unnamed.AutoScrollTask;
import unnamed.DragListener;

public class EditableListView extends ListView {
    public boolean editing;
    
    /**
     * Floating copy of the dragged row, attached to the WindowManager; clearDragView removes it
     * and nulls the field.
     */
    public ImageView dragView;
    /**
     * Row whose drawing cache supplies the floating bitmap; clearDragView destroys that cache.
     */
    public View dragSourceView;
    public int dragPosition;
    /**
     * touchOffsetY is the finger's distance below the row's top, and rawOffsetY shifts list
     * coordinates to screen coordinates. Together they keep the floating row at the same spot
     * under the finger.
     */
    public int touchOffsetY;
    public int rawOffsetY;
    public boolean dragging;
    
    /**
     * At most one auto-scroll task exists; a new one is created only while this is null.
     */
    public TimerTask scrollTimer;
    
    public final byte dragGravity = (byte)53;
    
    public EditableListView(Context ctx, AttributeSet attrBox) {
        super(ctx, attrBox);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!editing) {
            return super.onTouchEvent(ev);
        }

        final int action    = ev.getAction();
        final int x         = (int) ev.getX();
        final int y         = (int) ev.getY();

        // dragging starts only from the right edge of the row
        if (action == MotionEvent.ACTION_DOWN && x > getWidth() * 0.9d) {
            dragging = true;
        }

        if (!dragging) {
            return super.onTouchEvent(ev);
        }

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            cancelScrollTimer();
            // A press outside any row leaves dragPosition at -1 and creates no floating view, but
            // dragging stays true, so this gesture is still consumed here.
            dragPosition = pointToPosition(x, y);
            if (dragPosition == -1) {
                break;
            }

            Object item = getAdapter().getItem(dragPosition);
            // ContentDrawerListItems that refuse editing cancel the drag; items of other types can
            // always be dragged.
            if (item instanceof ContentDrawerListItem && !((ContentDrawerListItem) item).canEdit()) {
                dragging = false;
                break;
            }

            // For example, a touch at y 250 on a row whose top is 220 gives touchOffsetY 30.
            touchOffsetY = y - getChildAt(dragPosition - getFirstVisiblePosition()).getTop();
            rawOffsetY = (int) ev.getRawY() - y;
            int pos = dragPosition;
            // Any earlier floating view is removed first, so at most one window is attached.
            clearDragView();
            dragSourceView = getChildAt(pos - getFirstVisiblePosition());
            if (dragSourceView != null) {
                // The drawing cache is enabled so getDrawingCache returns a bitmap; clearDragView
                // disables it again.
                dragSourceView.setDrawingCacheEnabled(true);

                Bitmap bitmap = dragSourceView.getDrawingCache();
                WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
                mWindowParams.gravity = dragGravity;
                mWindowParams.alpha = 0.5F;
                mWindowParams.x = 0;
                // The row's top on screen: finger y minus touchOffsetY is the row top in the list,
                // and adding rawOffsetY moves it to screen space.
                mWindowParams.y = y - touchOffsetY + rawOffsetY;
                mWindowParams.height = -2;
                mWindowParams.width = -2;
                mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                mWindowParams.format = PixelFormat.TRANSLUCENT;
                mWindowParams.windowAnimations = 0;

                Context ctx = getContext();
                ImageView imageView = new ImageView(ctx);
                imageView.setImageBitmap(bitmap);
                ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).addView(imageView, mWindowParams);

                dragView = imageView;
            }
            moveDragViewTo(y);
            break;

        case MotionEvent.ACTION_MOVE:
            if (dragView != null) {
                // Limits on the floating row's top; adding touchOffsetY turns them into finger
                // positions for the comparisons below.
                final int minTopY = getMinTopY();
                final int maxTopY = getMaxTopY();
                // pointer above the allowed range: pin the view and scroll up
                if (minTopY + touchOffsetY > y) {
                    moveDragViewTo(minTopY + touchOffsetY);
                    // Only one timer starts. While one exists, further moves just keep the view
                    // pinned. The task runs at once and then every 20 ms, with 0 for upward and 1
                    // for downward scrolling.
                    if (scrollTimer == null && canScrollUp()) {
                        scrollTimer = new AutoScrollTask(this, (byte)0);
                        AppSessionManager.instance.sharedTimer.schedule(scrollTimer, 0L, 20L);
                        break;
                    }
                // pointer within the allowed range: follow it
                } else if (maxTopY + touchOffsetY >= y) {
                    // Back in range, auto-scroll stops and the view follows the finger.
                    cancelScrollTimer();
                    moveDragViewTo(y);
                    break;
                // pointer below the allowed range: pin the view and scroll down
                } else {
                    moveDragViewTo(maxTopY + touchOffsetY);
                    if (scrollTimer == null && canScrollDown()) {
                        scrollTimer = new AutoScrollTask(this, (byte)1);
                        AppSessionManager.instance.sharedTimer.schedule(scrollTimer, 0L, 20L);
                        break;
                    }
                }
            }
            break;

        default:
            // Up, cancel and every other action end the drag and tear down the floating view.
            cancelScrollTimer();
            dragging = false;
            clearDragView();
            if (pointToPosition(0, y) == -1 && getChildCount() > 0) {
                // check if the pointer is above the visible list.
                if (y <= Math.max(getVisibleTop(), getChildAt(0).getTop())) {
                    getFirstVisiblePosition();
                    break;
                }
                // check if the pointer is below the visible list.
                if (y >= Math.min(getVisibleBottom(), getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom())) {
                    getLastVisiblePosition();
                    break;
                }
            }
            break;
        }
        return true;
    }

    public void setDragListener(DragListener dragListener) {
    }

    public void setEditing(boolean editing) {
        // A mode change discards any drag in progress: the window and timer are torn down and all
        // drag state is reset before the rows redraw. Setting the current value again does
        // nothing.
        if (editing != this.editing) {
            this.editing = editing;
            clearDragView();
            cancelScrollTimer();
            dragView            = null;
            dragging            = false;
            dragPosition        = 0;
            touchOffsetY        = 0;
            rawOffsetY          = 0;
            invalidateViews();
        }
    }
    
    public final void cancelScrollTimer() {
        // The field is nulled after cancel so the next out-of-range move can schedule a new task.
        if (null != scrollTimer) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }
    
    public final void moveDragViewTo(int param_y) {
        if (null != dragView) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) dragView.getLayoutParams();
            // Uses the same arithmetic as the first placement, so a finger at y keeps the row's
            // top touchOffsetY above it.
            lp.y = param_y - touchOffsetY + rawOffsetY;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(dragView, lp);
        }
    }

    public final void clearDragView() {
        // Each half checks for null, so calls after the first do nothing. The view is removed from
        // the WindowManager before its image is dropped.
        if (null != dragView) {
            dragView.setVisibility(View.GONE);
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }

        if (null != dragSourceView) {
            dragSourceView.destroyDrawingCache();
            dragSourceView.setDrawingCacheEnabled(false);
            dragSourceView = null;
        }
    }
    
    private int getVisibleTop() {
        return 0;
    }

    private int getVisibleBottom() {
        return getHeight();
    }

    public int getMinTopY() {
        // Lets the floating row rise half its own height above the list's top. When the first item
        // is visible, the limit is raised to at least that item's top. For example, a 100 px row
        // gives -50, or 0 when position 0 shows at top 0. Requires dragView to be non-null.
        int minTopY = getVisibleTop() - dragView.getHeight() / 2;
        if (getFirstVisiblePosition() == 0) {
            minTopY = Math.max(minTopY, getChildAt(0).getTop());
        }
        return minTopY;
    }

    public int getMaxTopY() {
        // The lower limit mirrors the upper one: half the row height above the list's bottom,
        // pulled up to the last item's top when the last item is showing.
        int maxTopY = getVisibleBottom() - dragView.getHeight() / 2;
        if (getLastVisiblePosition() == getCount() - 1) {
            maxTopY = Math.min(maxTopY, getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop());
        }
        return maxTopY;
    }

    public final boolean canScrollUp() {
        // False only when the first item is visible and its top is at or below the list's top
        // edge.
        if (getFirstVisiblePosition() == 0 && getVisibleTop() <= getChildAt(0).getTop()) {
            return false;
        }
        return true;
    }

    public final boolean canScrollDown() {
        // False only when the last item is visible and its bottom is at or above the list's bottom
        // edge.
        if (getLastVisiblePosition() == getCount() - 1 && 
                getVisibleBottom() >= getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom()) {
            return false;
        }
        return true;
    }
}
