/*
 * Stores the density picked in the density dialog: on the section when there is one, else in the
 * user's state on the server; the settings list then shows the new choice. Picking the current
 * choice changes nothing.
 */
package unnamed;

import flipboard.activities.SettingsDensityActivity;
import flipboard.model.UserState;

import java.util.List;

public final class DensityChoiceListener extends ComposeSupport {
    public final SettingsDensityActivity activity;
    public final int currentIndex;
    public final Section section;
    public final List<String> keys;

    public DensityChoiceListener(SettingsDensityActivity activity, int currentIndex, Section section, List<String> keys) {
        this.activity = activity;
        this.currentIndex = currentIndex;
        this.section = section;
        this.keys = keys;
    }

    @Override
    public void onItemSelected(BaseDialogFragment fragment, int index) {
        fragment.dismiss();
        if (index == currentIndex) {
            return;
        }
        String key = keys.get(index);
        if (section != null) {
            section.toc.setProminenceOverrideType(key);
            section.getMeta().setModified(true);
            Section.saveSection(section);
        } else {
            UserSession session = AppSessionManager.instance.getCurrentAccount();
            UserState state = session.buildUserState();
            state.state.data.prominenceOverrideType = key;
            session.saveUserState(state).subscribe(value -> { }, RxActions.ON_ERROR);
        }
        activity.loadDisplayItems();
        activity.itemAdapter.notifyDataSetChanged();
    }
}
