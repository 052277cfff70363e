/*
 * The density that applies everywhere: shows the stored choice and opens the picker without a section.
 */
package unnamed;

import flipboard.activities.SettingsDensityActivity;

public final class GlobalDensityOption extends DensityRow {
    public final SettingsDensityActivity activity;
    public final String value;

    public GlobalDensityOption(SettingsDensityActivity activity, String title, String value) {
        this.activity = activity;
        this.title = title;
        this.value = value;
    }

    @Override
    public void activate() {
        activity.showDensityDialog(null, value);
    }

    @Override
    public String summary() {
        return SettingsDensityActivity.densityLabel(value, false);
    }
}
