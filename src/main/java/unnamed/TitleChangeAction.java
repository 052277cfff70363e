/*
 * Reacts to a text field's focus changes through the edit state's sort order. Gaining focus puts
 * the order back to Default through onSectionTypeChange. Losing focus while the order is Default
 * and editedTitle holds text calls onTitleEntered.
 */
package unnamed;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;

/**
 * Focus changes of the custom feed's title field (kind 4): focus opens the title for editing; leaving the field with a
 * title typed takes that title.
 */
public final class TitleChangeAction implements ActionHandler3 {
    public final FollowTopicsUiState editState;
    public final ActionHandler3 onSectionTypeChange;
    public final String editedTitle;
    public final Action onTitleEntered;
    public final FocusManager focusManager;
    public final byte kind;

    public TitleChangeAction(FollowTopicsUiState editState, ActionHandler3 onSectionTypeChange, String editedTitle, Action onTitleEntered, FocusManager focusManager, byte kind) {
        this.editState = editState;
        this.onSectionTypeChange = onSectionTypeChange;
        this.editedTitle = editedTitle;
        this.onTitleEntered = onTitleEntered;
        this.focusManager = focusManager;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        if (((FocusState) state).isFocused()) {
            // The change is sent only when the order differs from Default, so refocusing with
            // Default already set sends nothing.
            if (editState.getSortOrder() != TopicSortOrder.Default) {
                onSectionTypeChange.invoke(TopicSortOrder.Default);
            }
        } else if (editState.getSortOrder() == TopicSortOrder.Default && !editedTitle.trim().isEmpty()) {
            // Reached only on focus loss with the Default order. A title of only spaces, such as "
            // ", trims to empty and is ignored.
            onTitleEntered.invoke();
        }
        return Unit.INSTANCE;
    }
}
