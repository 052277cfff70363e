/*
 * A named metric source that holds two metric values, one under the name and one under the name
 * plus " maximum". For example, "Memory" yields "Memory" and "Memory maximum".
 */
package unnamed;

public final class MetricLabel implements MetricSource {
    public final String name;
    public final MetricValue valueMetric;
    public final MetricValue maximumMetric;

    public MetricLabel(String name) {
        this.name = name;

        this.valueMetric = new MetricValue(name);
        String maximumMetricText = name.concat(" maximum");
        this.maximumMetric = new MetricValue(maximumMetricText);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
