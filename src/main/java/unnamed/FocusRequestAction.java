package unnamed;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

/** Moves focus to a field (kind 10: the custom feed's title field). */
public final class FocusRequestAction implements Action {
    public final FocusRequester target;
    public final byte kind;

    public FocusRequestAction(FocusRequester target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SectionLists.requestFocus(target);
        return Unit.INSTANCE;
    }
}
