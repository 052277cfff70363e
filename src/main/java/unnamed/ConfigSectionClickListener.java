/*
 * Opens the content guide for the stored section through the adapter's host when a drawer row is
 * tapped. Both action values run the same call.
 */
package unnamed;

import android.view.View;

import flipboard.model.ConfigSection;

public final class ConfigSectionClickListener implements View.OnClickListener {
    public final byte action;
    public final ContentDrawerAdapter adapter;
    public final ConfigSection section;

    public ConfigSectionClickListener(ContentDrawerAdapter contentDrawerAdapter, ConfigSection configSection, byte action) {
        this.action = action;
        this.adapter = contentDrawerAdapter;
        this.section = configSection;
    }

    @Override
    public final void onClick(View view) {
        ConfigSection configSection = this.section;
        ContentDrawerAdapter contentDrawerAdapter = this.adapter;
        switch (this.action) {
            case 0:
                // The host is read from the adapter at click time and not at construction.
                contentDrawerAdapter.openContentGuide(contentDrawerAdapter.context, configSection);
                return;
            default:
                contentDrawerAdapter.openContentGuide(contentDrawerAdapter.context, configSection);
                return;
        }
    }
}
