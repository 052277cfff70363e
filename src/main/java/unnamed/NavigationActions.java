/*
 * Groups four navigation steps of a custom feed setup flow into one Action: kind picks the step,
 * invoke writes the target SetupStep into the view model's stepFlow, and some branches also
 * refresh the view model afterward.
 */
package unnamed;

import kotlin.Unit;

import java.util.Collection;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NavigationActions implements Action {
    public final byte kind;
    public final CustomFeedEditor viewModel;

    public NavigationActions(CustomFeedEditor customFeedEditor, byte b) {
        this.kind = b;
        this.viewModel = customFeedEditor;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CustomFeedEditor editor = this.viewModel;
        switch (kind) {
            case 0: {
                FollowTopicsViewModel model = editor.getViewModel();
                MutableStateFlow uiState = model.getUiState();
                // Before returning to Landing, the UI state is copied with its first flag false
                // and its second flag true exactly when some topics are selected; the step is set
                // only after this update.
                FollowTopicsUiState state = (FollowTopicsUiState) uiState.getValue(); uiState.setValue(state.copy(!((Collection) model.getSelectedTopicsFlow().getValue()).isEmpty(), state.getSortOrder(), state.getHasSearchTerm()));
                SetupStep step = SetupStep.Landing;
                model.getStepFlow().setValue(step);
                // Case 0 and ReviewFilters refresh the view model after the step change;
                // AddSources and the default Landing do not.
                editor.getViewModel().refresh();
                return unit;
            }
            case 1: {
                FollowTopicsViewModel model = editor.getViewModel();
                SetupStep step = SetupStep.ReviewFilters;
                model.getStepFlow().setValue(step);
                editor.getViewModel().refresh();
                return unit;
            }
            case 2: {
                FollowTopicsViewModel model = editor.getViewModel();
                SetupStep step = SetupStep.AddSources;
                model.getStepFlow().setValue(step);
                return unit;
            }
            default: {
                FollowTopicsViewModel model = editor.getViewModel();
                SetupStep step = SetupStep.Landing;
                model.getStepFlow().setValue(step);
                return unit;
            }
        }
    }
}
