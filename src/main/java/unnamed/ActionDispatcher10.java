package unnamed;

import kotlin.Unit;

/** The custom-feed editor's Sources button (kind 18): reviews the chosen sources, or adds the first ones. */
public final class ActionDispatcher10 implements Action {
    public final FollowTopicsUiState editState;
    public final ActionHandler3 onSectionSelected;
    public final byte kind;

    public ActionDispatcher10(FollowTopicsUiState editState, ActionHandler3 onSectionSelected, byte kind) {
        this.editState = editState;
        this.onSectionSelected = onSectionSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onSectionSelected.invoke(editState.getCanContinue() ? SetupStep.ReviewSources : SetupStep.AddSources);
        return Unit.INSTANCE;
    }
}
