package unnamed;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

/** The SET/EDIT button beside the custom feed's title: SET takes the typed title, EDIT puts the cursor back in it. */
public final class SectionUpdate implements Action {
    public final boolean editingTitle;
    public final Action onTitleEntered;
    public final FocusManager focusManager;
    public final ActionHandler3 onSectionTypeChange;
    public final FocusRequester titleField;

    public SectionUpdate(boolean editingTitle, Action onTitleEntered, FocusManager focusManager, ActionHandler3 onSectionTypeChange, FocusRequester titleField) {
        this.editingTitle = editingTitle;
        this.onTitleEntered = onTitleEntered;
        this.focusManager = focusManager;
        this.onSectionTypeChange = onSectionTypeChange;
        this.titleField = titleField;
    }

    @Override
    public Object invoke() {
        if (editingTitle) {
            focusManager.clearFocus(false);
            onTitleEntered.invoke();
        } else {
            onSectionTypeChange.invoke(TopicSortOrder.Default);
            SectionLists.requestFocus(titleField);
        }
        return Unit.INSTANCE;
    }
}
