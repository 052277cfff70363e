package unnamed;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;

/**
 * A tap on a section of the custom-feed editor: the title field lets go of focus and the section opens (kinds 1 and 2
 * the Sources label and description, 3 and 0 the Filters label and description).
 */
public final class SectionTypeAction implements Action {
    public final FocusManager focusManager;
    public final ActionHandler3 onSectionTypeChange;
    public final byte kind;

    public SectionTypeAction(FocusManager focusManager, ActionHandler3 onSectionTypeChange, byte kind) {
        this.focusManager = focusManager;
        this.onSectionTypeChange = onSectionTypeChange;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        focusManager.clearFocus(false);
        onSectionTypeChange.invoke(kind == 1 || kind == 2 ? TopicSortOrder.Sources : TopicSortOrder.Filters);
        return Unit.INSTANCE;
    }
}
