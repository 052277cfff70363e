/*
 * A settings screen where the user picks a content density for all content and, when a section can
 * be found, for one section. onCreate opens the settings preference file and calls
 * loadDisplayItems to build a single group of entries. It then attaches an adapter, and each
 * tapped entry has its activate called. The option entries receive this activity.
 * showDensityDialog builds the single-choice dialog from two index-aligned arrays of labels and
 * density keys, and passes the selection to a DensityChoiceListener. densityLabel turns a stored
 * density key into the matching localized text.
 */
package flipboard.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flipboard.app.R;

import unnamed.AlertDialogBuilder;
import unnamed.AppSessionManager;
import unnamed.DensityChoiceListener;
import unnamed.DensityGroup;
import unnamed.DensityHeader;
import unnamed.GlobalDensityOption;
import unnamed.ItemListHolder;
import unnamed.LenientFormatter;
import unnamed.PreferenceFileName;
import unnamed.PreferencesOpener;
import unnamed.SectionDensityOption;
import unnamed.Section;

/**
 * Settings screen for choosing the content density.
 */
public class SettingsDensityActivity extends FlipboardActivity implements AdapterView.OnItemClickListener {
    public ArrayList items;
    public ItemListHolder itemAdapter;

    /** The density label of the section with that id; the auto label when the account has no such section. */
    public static String getDensityTitle(String sectionId, boolean supportsSmartDensity) {
        Section section = AppSessionManager.instance.getCurrentAccount().findSection(sectionId);
        return densityLabel(section != null ? section.toc.getProminenceOverrideType() : null, supportsSmartDensity);
    }

    /**
     * Maps a stored density key to a label. A null key gives the "same as everywhere" text only
     * when supportsSmartDensity is false. A null key with the flag true, "smartDensity", or any
     * unrecognised string all fall through to the auto label. For example, "lowDensity" returns
     * the low-density string whatever the flag is.
     */
    public static String densityLabel(String value, boolean supportsSmartDensity) {
        AppSessionManager.instance.getClass();
        String highLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_high_density);
        AppSessionManager.instance.getClass();
        String lowLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_low_density);
        AppSessionManager.instance.getClass();
        String autoLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_auto_density);

        AppSessionManager.instance.getClass();
        String sameAsEverywhereLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_same_as_everywhere);

        if (value == null && !supportsSmartDensity) {
            return sameAsEverywhereLabel;
        } else if ("highDensity".equals(value)) {
            return highLabel;
        } else if ("lowDensity".equals(value)) {
            return lowLabel;
        } else {
            return autoLabel;
        }
    }

    /**
     * Builds items from scratch on every call, so calling it again drops earlier entries. The
     * result is one DensityGroup whose list starts with a header row, then the global option, then
     * a section option only when the section is found.
     */
    public final void loadDisplayItems() {
        String sectionId;

        // Build the fields
        items = new ArrayList();

        String title = getString(R.string.prominence_override_density_display);
        DensityGroup displayFields = new DensityGroup();
        displayFields.items = new ArrayList();
        DensityHeader displayHeader = new DensityHeader();
        displayHeader.title = title;
        displayHeader.isHeader = true;
        displayFields.items.add(displayHeader);
        items.add(displayFields);

        // Add global density

        AppSessionManager.instance.getClass();
        // The global override comes from the current account's user state and may be null; the
        // dialog treats null as its first, default choice.
        String globalToCValue = AppSessionManager.instance.getCurrentAccount().buildUserState().state.data.prominenceOverrideType;
        AppSessionManager.instance.getClass();
        String globalToCTitle = AppSessionManager.instance.getResources().getString(R.string.prominence_override_density_global);
        displayFields.items.add(new GlobalDensityOption(this, globalToCTitle, globalToCValue));

        sectionId = getIntent().getStringExtra("extra_section_id");
        // If no section id extra was passed, the cover stories section is used instead, so a
        // section row can appear even when the screen was opened without one.
        if (sectionId == null) {
            sectionId = "auth/flipboard/coverstories";
        }
        AppSessionManager.instance.getClass();
        Section section = AppSessionManager.instance.getCurrentAccount().findSection(sectionId);

        // Add section density

        if (section != null) {
            String sectionValue = section.toc.getProminenceOverrideType();
            AppSessionManager.instance.getClass();
            String sectionTitle = AppSessionManager.instance.getResources().getString(R.string.prominence_override_density_section);
            // Inserts the section's display title into the localized format string for the row
            // label.
            sectionTitle = LenientFormatter.format(sectionTitle, section.getTitleForDisplay());

            displayFields.items.add(new SectionDensityOption(this, sectionTitle, sectionValue, section));
        }
    }

    /**
     * Shows the density picker. With a section there are four choices, where the null key means
     * "same as everywhere" and "smartDensity" uses the auto label. Without a section there are
     * three choices, where the null key itself gets the auto label. In both cases items[i] is the
     * label for keys.get(i), so the two arrays must stay in the same order.
     */
    public final void showDensityDialog(Section section, String value) {
        String[] items;
        List<String> keys;

        AlertDialogBuilder alertDialog = new AlertDialogBuilder();

        AppSessionManager.instance.getClass();
        String highLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_high_density);
        AppSessionManager.instance.getClass();
        String lowLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_low_density);
        AppSessionManager.instance.getClass();
        String autoLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_auto_density);

        AppSessionManager.instance.getClass();
        String sameAsEverywhereLabel = AppSessionManager.instance.getResources().getString(R.string.prominence_override_same_as_everywhere);

        if (section != null) {
            items = new String[]{sameAsEverywhereLabel, autoLabel, highLabel, lowLabel};
            keys = Arrays.asList(null, "smartDensity", "highDensity", "lowDensity");
        } else {
            items = new String[]{autoLabel, highLabel, lowLabel};
            keys = Arrays.asList(null, "highDensity", "lowDensity");
        }

        // indexOf matches a null value against the leading null key and returns 0. A value absent
        // from the list returns -1, so no choice is pre-checked; "smartDensity" with no section is
        // one such case.
        int currentIndex = keys.indexOf(value);
        alertDialog.items = items;
        alertDialog.checkedItem = currentIndex;

        AppSessionManager.instance.getClass();
        alertDialog.title = AppSessionManager.instance.appContext.getString(R.string.prominence_override_density_display);
        // The listener receives the starting index and the key list so it can map a tapped
        // position back to its key.
        alertDialog.setListener(new DensityChoiceListener(this, currentIndex, section, keys));
        alertDialog.show(this, "display_options");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity; returning avoids building
        // views for a screen that is going away.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.settings_screen);
        getToolbar2().setTitle(getText(R.string.settings_vc_title));

        ListView displayList = (ListView) findViewById(R.id.settings_listview);

        PreferencesOpener.open(this, PreferenceFileName.flipboard_settings);

        // items is filled before the adapter is created and attached to the list.
        loadDisplayItems();

        itemAdapter = new ItemListHolder(this, (byte) 2);

        displayList.setAdapter(itemAdapter);
        displayList.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every position, the header row included, has activate called on its entry; what happens
        // next is up to that entry.
        itemAdapter.itemAt(position).activate();
    }

    @Override
    public final String getScreenName() {
        return "settings_density";
    }
}
