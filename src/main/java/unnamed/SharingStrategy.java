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

public class SharingStrategy implements ValueFunction {
    public final byte mode;

    public SharingStrategy(byte b) {
        this.mode = b;
    }

    /**
     * Treats the input as a list of SidebarGroup, skips groups whose metrics are null and flattens
     * the rest in order. It returns a MetricHolder wrapping the first metric whose type is
     * "follower", or wrapping null when none matches; null metric entries never match because the
     * compare is null-safe.
     */
    @Override
    public Object apply(Object input) {
        Metric metric;
        List groups = (List) input;
        List groupsWithMetrics = new ArrayList();
        for (Object group : groups) {
            if (((SidebarGroup) group).metrics != null) {
                groupsWithMetrics.add(group);
            }
        }
        ArrayList metrics = new ArrayList();
        Iterator groupIterator = ((ArrayList) groupsWithMetrics).iterator();
        while (groupIterator.hasNext()) {
            List<Metric> groupMetrics = ((SidebarGroup) groupIterator.next()).metrics;
            groupMetrics.getClass();
            CollectionUtilsKt.addAllTo(groupMetrics, metrics);
        }
        Iterator metricIterator = metrics.iterator();
        while (true) {
            if (!metricIterator.hasNext()) {
                metric = null;
                break;
            }
            Object next = metricIterator.next();
            Metric metric2 = (Metric) next;
            if (GsonHelper.equalsNullable(metric2 != null ? metric2.getType() : null, "follower")) {
                metric = metric2;
                break;
            }
        }
        return new MetricHolder(metric);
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
