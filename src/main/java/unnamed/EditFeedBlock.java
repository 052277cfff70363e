/*
 * Holds every argument of one CustomFeedEditor.EditFeedContent call so that Compose can run just
 * that call again when its scope is invalidated. The runtime calls invoke with a fresh composer,
 * and invoke passes the stored arguments back in their original order. The fields must therefore
 * stay in step with EditFeedContent's parameter list.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of CustomFeedEditor.EditFeedContent. */
public final class EditFeedBlock implements Function2 {
    /**
     * Each field holds the value passed at the composition that built this block, and every rerun
     * reuses exactly these values.
     */
    private final CustomFeedEditor editor;
    private final FollowTopicsUiState editState;
    private final boolean saving;
    private final String editedTitle;
    private final String editedDescription;
    private final String filterModeSelectionTitle;
    private final SortOption editSort;
    private final List includedSources;
    private final List includedFilters;
    private final ActionHandler3 onSectionSelected;
    private final ActionHandler3 onFiltersUpdateSelected;
    private final ActionHandler3 onSectionsUpdateSelected;
    private final Action onBackPressed;
    private final ActionHandler3 onSectionTypeChangeSelected;
    private final Action onNameFeedBackPressed;
    private final Action onHeaderBackPressed;
    /**
     * The changed bitmask of the original call, passed again on each rerun.
     */
    private final int changed;

    public EditFeedBlock(CustomFeedEditor editor, FollowTopicsUiState editState, boolean saving, String editedTitle, String editedDescription, String filterModeSelectionTitle, SortOption editSort,
            List includedSources, List includedFilters, ActionHandler3 onSectionSelected, ActionHandler3 onFiltersUpdateSelected, ActionHandler3 onSectionsUpdateSelected, Action onBackPressed,
            ActionHandler3 onSectionTypeChangeSelected, Action onNameFeedBackPressed, Action onHeaderBackPressed, int changed) {
        this.editor = editor;
        this.editState = editState;
        this.saving = saving;
        this.editedTitle = editedTitle;
        this.editedDescription = editedDescription;
        this.filterModeSelectionTitle = filterModeSelectionTitle;
        this.editSort = editSort;
        this.includedSources = includedSources;
        this.includedFilters = includedFilters;
        this.onSectionSelected = onSectionSelected;
        this.onFiltersUpdateSelected = onFiltersUpdateSelected;
        this.onSectionsUpdateSelected = onSectionsUpdateSelected;
        this.onBackPressed = onBackPressed;
        this.onSectionTypeChangeSelected = onSectionTypeChangeSelected;
        this.onNameFeedBackPressed = onNameFeedBackPressed;
        this.onHeaderBackPressed = onHeaderBackPressed;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting the low bit of the mask tells the Compose runtime to force the body to run
        // rather than skip it. updateChangedFlags then adjusts the other bits for a call that is
        // not coming from the parent.
        editor.EditFeedContent(editState, saving, editedTitle, editedDescription, filterModeSelectionTitle, editSort, includedSources, includedFilters, onSectionSelected,
                onFiltersUpdateSelected, onSectionsUpdateSelected, onBackPressed, onSectionTypeChangeSelected, onNameFeedBackPressed, onHeaderBackPressed, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // Function2 must return an object, so the Kotlin no-value result stands in for nothing.
        return Unit.INSTANCE;
    }
}
