/*
 * Reads the daydream fetch policy from shared preferences and shows the settings list through an
 * ItemListHolder. A click on any row after the first opens a single-choice dialog of update
 * options with the current policy checked, and the DialogListener created with this activity
 * handles the choice.
 */
package flipboard.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import flipboard.app.R;

import unnamed.AlertDialogBuilder;
import unnamed.AppPreferences;
import unnamed.AppSessionManager;
import unnamed.DialogListener;
import unnamed.FetchItemsPolicy;
import unnamed.ItemListHolder;

/**
 * FlipboardDreamSettings allows the user to choose how often the
 * flipboard dream updates itself (never, wifi only, always).
 */

public class FlipboardDreamSettings extends FlipboardActivity implements AdapterView.OnItemClickListener {
    public FetchItemsPolicy fetchItemsPolicy;
    public ItemListHolder settingsAdapter;

    public final int[] optionLabelIds = {R.string.settings_daydream_auto_update_wifi, R.string.settings_daydream_auto_update_always, R.string.widget_config_never};
    public static final int firstOptionIndex = 0;

    @Override
    public final void onCreate(Bundle _ignored) {
        super.onCreate(_ignored);
        // A missing preference falls back to WIFI_ONLY, and a stored name that is not a
        // FetchItemsPolicy constant makes valueOf throw.
        fetchItemsPolicy = FetchItemsPolicy.valueOf(AppPreferences.get().getString("daydream_fetch_items", FetchItemsPolicy.WIFI_ONLY.name()));

        setContentView(R.layout.settings_screen);
        getToolbar2().setTitle(getText(R.string.settings_daydream));

        ListView view = (ListView) findViewById(R.id.settings_listview);

        settingsAdapter = new ItemListHolder(this, (byte) 1);

        view.setAdapter(settingsAdapter);
        view.setOnItemClickListener(this);

        // When the screen is opened from outside the app, both entry points are recorded as
        // system_settings.
        if (!launchedByFlipboard) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.pendingDeepLink = "system_settings";
            appSessionManager.pendingTag = "system_settings";
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks are ignored while flipboardApp.isSensorMoving() returns true.
        if (flipboardApp.isSensorMoving()) {
            return;
        }
        // Every row after the first opens the update policy chooser.
        if (position != 0) {
            AlertDialogBuilder alert = new AlertDialogBuilder();
            String[] items = new String[optionLabelIds.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = getResources().getString(optionLabelIds[i]);
            }
            alert.items = items;
            // With firstOptionIndex at 0 the checked row is the policy's ordinal, so
            // optionLabelIds must list its labels in FetchItemsPolicy's declaration order for the
            // right row to be ticked.
            alert.checkedItem = fetchItemsPolicy.ordinal() - firstOptionIndex;
            alert.dismissListener = new DialogListener(this, (byte) 3);
            alert.show(getSupportFragmentManager(), "daydream_update");
        }
    }

    @Override
    public final String getScreenName() {
        return "daydream_settings";
    }
}
