/*
 * Binds the header row of a profile feed. The constructor inflates the layout, finds the header
 * and metric bar, and sends metric taps to ProfileMetricHandler kind 0. bind stores the section in
 * the shared queryHandler and binds the header link. It then subscribes to the section's groups
 * through ViewLifecycle.bind with the item view. Each emission puts the groups' metrics into the
 * bar and passes each metric to a kind-1 ProfileMetricHandler. QueryHandler turns a tapped metric
 * type into a list screen for the section's user.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import flipboard.app.R;
import flipboard.gui.MetricBar;
import flipboard.gui.board.ProfileHeaderView;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.jvm.functions.Function1;

/**
 * The header of a profile feed (section_header_profile): the profile's header and its metrics bar; the follower
 * metric also fills the header's follower count, and a tapped metric opens its list.
 */
public final class ProfileViewHolder extends FeedRowViewHolder<FeedRow> {
    public final SectionItemActions actions;
    public final ProfileHeaderView headerView;
    public final MetricBar metricBar;
    public final QueryHandler queryHandler = new QueryHandler();

    /** Opens the list behind a profile metric. */
    public final class QueryHandler {
        public Section section;

        public void handle(String type) {
            // With no section or no user id, handle returns before any navigation.
            String userId = section != null ? section.toc.getUserid() : null;
            Context context = itemView.getContext();
            if (userId == null) {
                return;
            }
            if ("favorite".equals(type)) {
                LinkHelper.openCuratorLikes(context, userId, "layout");
            } else if ("videos".equals(type)) {
                SectionNavigator.forRemoteId("flipboard/list%2Fvideos%2F" + userId).open(context, "layout");
            } else if ("follow".equals(type) || "follower".equals(type) || "followers".equals(type)) {
                LinkHelper.openFindPeople(context, userId, "layout");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public ProfileViewHolder(ViewGroup parent, SectionItemActions actions) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_profile, parent, false));
        this.actions = actions;
        headerView = itemView.findViewById(R.id.section_header_profile_header);
        metricBar = itemView.findViewById(R.id.section_header_profile_metric_bar);
        metricBar.setOnMetricClickListener((Function1) new ProfileMetricHandler(this, (byte) 0));
    }

    @Override
    public void bind(FeedRow row, Section section) {
        // Set first, so a metric tap after this bind uses this row's section.
        queryHandler.section = section;
        headerView.bindSectionLink(section);
        ProfileMetricHandler followers = new ProfileMetricHandler(this, (byte) 1);
        // Emissions are observed on the main thread because each one updates views.
        ViewLifecycle.bind(section.observeRemoteIds().observeOn(AndroidSchedulers.mainThread()), itemView).subscribe(groups -> {
            java.util.List<Metric> metrics = new java.util.ArrayList<>();
            // Items that are not SidebarGroup, or have null metrics, are skipped; two groups with
            // 2 and 3 metrics give a bar of 5.
            for (Object group : (java.util.List<?>) groups) {
                if (group instanceof SidebarGroup && ((SidebarGroup) group).metrics != null) {
                    metrics.addAll(((SidebarGroup) group).metrics);
                }
            }
            // The second argument returns true for every metric type.
            metricBar.setMetrics(metrics, type -> true);
            for (Metric metric : metrics) {
                followers.invoke(metric);
            }
        }, RxActions.errorConsumer);
    }
}
