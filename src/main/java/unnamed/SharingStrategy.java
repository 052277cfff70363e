/*
 * Bundles unrelated callbacks behind one mode byte: tab indicator geometry, a sidebar metric
 * lookup, a start command flow and a mode-keyed name. boundsOf computes one tab's rectangle, and
 * interpolateIndicator takes two such rectangles to slide a drawable's horizontal edges between
 * tabs. apply and start use neither of these nor mode.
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

public class SharingStrategy implements ValueFunction, Parcelable2, Serializable2 {
    public static final SharingStrategy EAGERLY = new SharingStrategy((byte) 5);
    public final byte mode;

    public SharingStrategy(byte b) {
        this.mode = b;
    }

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
        rectF.set(left - i, top - (contentHeight / 2), left + i, top + (left / 2));
        return rectF;
    }

    /**
     * Ignores counter and returns a fresh CommandFlow carrying START with tag 4 on every call.
     */
    @Override
    public FlowProducer start(IntRingBuffer counter) {
        FlowCommand command;
        command = FlowCommand.START;
        return new CommandFlow(command, (byte) 4);
    }

    /**
     * Treats the input as a list of SidebarGroup, skips groups whose metrics are null and flattens
     * the rest in order. It returns a MetricHolder wrapping the first metric whose type is
     * "follower", or wrapping null when none matches; null metric entries never match because the
     * compare is null-safe.
     */
    @Override
    public Object apply(Object obj) {
        Metric metric;
        List list = (List) obj;
        List list2 = StringConcat.arrayListFor(list);
        for (Object obj2 : list) {
            if (((SidebarGroup) obj2).metrics != null) {
                list2.add(obj2);
            }
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) list2).iterator();
        while (it.hasNext()) {
            List<Metric> list3 = ((SidebarGroup) it.next()).metrics;
            list3.getClass();
            CollectionUtilsKt.addAllTo(list3, arrayList);
        }
        Iterator it2 = arrayList.iterator();
        while (true) {
            if (!it2.hasNext()) {
                metric = null;
                break;
            }
            Object next = it2.next();
            Metric metric2 = (Metric) next;
            if (GsonHelper.equalsNullable(metric2 != null ? metric2.getType() : null, "follower")) {
                metric = metric2;
                break;
            }
        }
        return new MetricHolder(metric);
    }

    public boolean isCustomSequence(CharSequence cs) {
        return cs instanceof SpannedTextMarker;
    }

    /**
     * Only left and right are blended by f between the two tabs' rectangles; the drawable keeps
     * its current top and bottom.
     */
    public void interpolateIndicator(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF boundsOf = boundsOf(tabLayout, view);
        RectF boundsOf2 = boundsOf(tabLayout, view2);
        drawable.setBounds(LerpUtils.lerp(f, (int) boundsOf.left, (int) boundsOf2.left), drawable.getBounds().top, LerpUtils.lerp(f, (int) boundsOf.right, (int) boundsOf2.right), drawable.getBounds().bottom);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }
}
