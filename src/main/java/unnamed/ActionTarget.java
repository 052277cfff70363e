package unnamed;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;

/**
 * The keyboard actions of the custom feed's title field: done (kind 0) takes the title and closes the keyboard; next
 * (kind 1) takes it and opens the Sources section.
 */
public final class ActionTarget implements ActionHandler3 {
    public final Action onTitleEntered;
    public final FocusManager focusManager;
    public final ActionHandler3 onSectionTypeChange;
    public final byte kind;

    public ActionTarget(Action onTitleEntered, FocusManager focusManager, ActionHandler3 onSectionTypeChange, byte kind) {
        this.onTitleEntered = onTitleEntered;
        this.focusManager = focusManager;
        this.onSectionTypeChange = onSectionTypeChange;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object keyboardScope) {
        focusManager.clearFocus(false);
        onTitleEntered.invoke();
        if (kind == 1) {
            onSectionTypeChange.invoke(TopicSortOrder.Sources);
        }
        return Unit.INSTANCE;
    }
}
