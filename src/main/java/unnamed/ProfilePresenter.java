/*
 * A profile page's header: its metric bar, filled from the profile's sidebar groups (MultiRoleAdapter2 kind 24).
 */
package unnamed;

import flipboard.gui.MetricBar;

public final class ProfilePresenter {
    public final MetricBar metricBar;

    public ProfilePresenter(MetricBar metricBar) {
        this.metricBar = metricBar;
    }
}
