package unnamed;

import flipboard.model.Metric;

/** A section's follower metric, or null when its sidebar has none. */
public final class MetricHolder {
    public final Metric metric;

    public MetricHolder(Metric metric) {
        this.metric = metric;
    }
}
