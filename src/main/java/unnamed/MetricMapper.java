/*
 * Serves SectionContentGuideController as both a list sink and a mapping function, with the branch
 * chosen by kind. accept hands a non-null list to the controller's adapter and refreshes it. apply
 * either formats a follower metric or extends a list with sidebar groups.
 */
package unnamed;

import flipboard.model.Metric;

import java.util.ArrayList;
import java.util.List;

public final class MetricMapper implements Sink, ThrowingConsumer, kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final SectionContentGuideController controller;

    public MetricMapper(SectionContentGuideController controller, byte i) {
        this.kind = i;
        this.controller = controller;
        this.presenter = null;
    }

    /** The profile whose metric bar is filled (MultiRoleAdapter2 kind 24 filters its metrics through invoke). */
    public final ProfilePresenter presenter;

    public MetricMapper(ProfilePresenter presenter, byte i) {
        this.kind = i;
        this.controller = null;
        this.presenter = presenter;
    }

    /**
     * Whether a metric stays off the profile's metric bar: followings and the magazine count, which the
     * profile shows elsewhere (as ProfileView.applyMetrics leaves them out).
     */
    @Override
    public Object invoke(Object input) {
        String type = ((Metric) input).getType();
        return "follow".equals(type) || "magazineCount".equals(type);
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
