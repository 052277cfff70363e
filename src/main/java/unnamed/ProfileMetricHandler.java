/*
 * Handles profile callbacks by mode. Mode 0 passes a string to the view holder's query handler.
 * Any other mode treats the argument as a Metric, shows follower counts and reports whether the
 * metric is a follower kind.
 */
package unnamed;

import kotlin.Unit;

import flipboard.app.R;
import flipboard.model.Metric;

public final class ProfileMetricHandler implements ActionHandler3 {
    public final byte mode;
    public final ProfileViewHolder viewHolder;

    public ProfileMetricHandler(ProfileViewHolder profileViewHolder, byte mode) {
        this.mode = mode;
        this.viewHolder = profileViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                viewHolder.queryHandler.handle((String) obj);
                return Unit.INSTANCE;
            default:
                Metric it = (Metric) obj;
                ProfileViewHolder profileViewHolder = viewHolder;
                String type = it.getType();
                boolean isFollowerMetric = GsonHelper.equalsNullable(type, "follower");
                // Only follower metrics update the header, with their value put into the
                // placeholder format string; fediverseFollowers counts as a match but shows
                // nothing.
                if (isFollowerMetric) {
                    String format = profileViewHolder.itemView.getResources().getString(R.string.follower_header_view_placeholder_format);
                    profileViewHolder.headerView.setFollowersCount(LenientFormatter.format(format, it.getValue()));
                }
                return Boolean.valueOf(isFollowerMetric || GsonHelper.equalsNullable(it.getType(), "fediverseFollowers"));
        }
    }
}
