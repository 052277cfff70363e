/*
 * The density of one section, which may follow the global choice: shows it and opens the picker for
 * that section.
 */
package unnamed;

import flipboard.activities.SettingsDensityActivity;

public final class SectionDensityOption extends DensityRow {
    public final SettingsDensityActivity activity;
    public final String value;
    public final Section section;

    public SectionDensityOption(SettingsDensityActivity activity, String title, String value, Section section) {
        this.activity = activity;
        this.title = title;
        this.value = value;
        this.section = section;
    }

    @Override
    public void activate() {
        activity.showDensityDialog(section, value);
    }

    @Override
    public String summary() {
        return SettingsDensityActivity.densityLabel(value, true);
    }
}
