/*
 * Library code that the original build merged into SharingStrategy: Material's tab indicator
 * geometry (boundsOf, interpolateIndicator), kotlinx.coroutines' SharingStarted.Eagerly (EAGERLY,
 * start) and the emoji/precomputed-text check (isCustomSequence). Moved here verbatim; left out of
 * the build because it needs the libraries' internals. No compiled app code uses it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.google.android.material.tabs.TabLayout;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SharingStrategyLibraryKinds {
   // SharingStrategy.java, first-commit line 23
    public static final SharingStrategy EAGERLY = new SharingStrategy((byte) 5);

   // SharingStrategy.java, first-commit line 30
    /**
     * Returns an all-zero rectangle for a null view. When tabLayout.a0 is set or the view is not a
     * ContentTabView, it returns the view's own frame. Otherwise it returns a box centered on the
     * tab whose width is the content width, raised to at least 24 dp.
     */
    public static RectF boundsOf(TabLayout tabLayout, View view) {
        RectF rectF = new RectF();
        if (view == null) {
            return rectF;
        }
        if (tabLayout.a0 || !(view instanceof ContentTabView)) {
            rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            return rectF;
        }
        ContentTabView tabView = (ContentTabView) view;
        int contentWidth = tabView.getContentWidth();
        int contentHeight = tabView.getContentHeight();
        int minWidth = (int) DialogFactory.dpToPx(24, tabView.getContext());
        if (contentWidth < minWidth) {
            contentWidth = minWidth;
        }
        // Centers are frame midpoints; e.g. left 100 and right 300 give 200, and a content width
        // of 48 then puts the edges at 176 and 224.
        int left = (tabView.getLeft() + tabView.getRight()) / 2;
        int top = (tabView.getTop() + tabView.getBottom()) / 2;
        int i = contentWidth / 2;
        rectF.set(left - i, top - (contentHeight / 2), left + i, top + (contentHeight / 2));
        return rectF;
    }

   // SharingStrategy.java, first-commit line 60
    /**
     * Ignores counter and returns a fresh CommandFlow carrying START with tag 4 on every call.
     */
    @Override
    public FlowProducer start(IntRingBuffer counter) {
        FlowCommand command;
        command = FlowCommand.START;
        return new CommandFlow(command, (byte) 4);
    }

   // SharingStrategy.java, first-commit line 109
    public boolean isCustomSequence(CharSequence cs) {
        return cs instanceof SpannedTextMarker;
    }

   // SharingStrategy.java, first-commit line 113
    /**
     * Only left and right are blended by f between the two tabs' rectangles; the drawable keeps
     * its current top and bottom.
     */
    public void interpolateIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF boundsOf = boundsOf(tabLayout, view);
        RectF boundsOf2 = boundsOf(tabLayout, view2);
        drawable.setBounds(LerpUtils.lerp(f, (int) boundsOf.left, (int) boundsOf2.left), drawable.getBounds().top, LerpUtils.lerp(f, (int) boundsOf.right, (int) boundsOf2.right), drawable.getBounds().bottom);
    }
}
