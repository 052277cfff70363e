/*
 * Serves SectionContentGuideController as both a list sink and a mapping function, with the branch
 * chosen by kind. accept hands a non-null list to the controller's adapter and refreshes it. apply
 * either formats a follower metric or extends a list with sidebar groups.
 */
package unnamed;

import flipboard.model.Metric;

import java.util.ArrayList;
import java.util.List;

public final class MetricMapper implements Sink, ThrowingConsumer {
    public final byte kind;
    public final SectionContentGuideController controller;

    public MetricMapper(SectionContentGuideController controller, byte i) {
        this.kind = i;
        this.controller = controller;
    }

    @Override
    public void accept(Object input) {
        List items = (List) input;
        items.getClass();
        MultiTypeAdapter adapter = this.controller.adapter;
        adapter.getClass();
        // The adapter must be non-null; the list is stored in host before refresh so that the
        // refresh sees it.
        adapter.setHost(items);
        adapter.refresh();
    }

    @Override
    public Object apply(Object input) {
        byte kind = this.kind;
        SectionContentGuideController controller = this.controller;
        switch (kind) {
            case 0:
                {
                    Metric metric = (Metric) input;
                    String formatted;
                    if (metric != null) {
                        formatted = AppUtils.formatFollowerCount(controller.activity, metric);
                    } else {
                        formatted = null;
                    }
                    // A missing metric and a null formatted result both map to the empty string,
                    // so the result is never null.
                    return formatted == null ? "" : formatted;
                }
            default:
                {
                    List items = (List) input;
                    // A fresh row list and the groups go to addSidebarGroups, and that list is what
                    // is returned.
                    ArrayList sideEffects = new ArrayList();
                    controller.addSidebarGroups(sideEffects, items);
                    return sideEffects;
                }
        }
    }
}
