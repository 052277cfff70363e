/*
 * Restart block of CustomFeedEditor.FilterModeSheet.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A Compose restart lambda that keeps every argument of one FilterModeSheet call, so the runtime
 * can run that call again on its own when the sheet's scope is invalidated.
 */
public final class FilterModeBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final FilterState selection;
    private final List includedFilters;
    private final List excludedFilters;
    private final String searchText;
    private final ActionHandler3 onSearchTextChanged;
    private final Action onSearchSelected;
    private final ActionHandler3 onSectionSelected;
    private final Action onBackPressed;
    /**
     * This is the $changed bitmask that the first call received. Each restart reuses it instead of
     * computing it again.
     */
    private final int changed;

    public FilterModeBlock(CustomFeedEditor editor, FilterState selection, List includedFilters, List excludedFilters,
            String searchText, ActionHandler3 onSearchTextChanged, Action onSearchSelected, ActionHandler3 onSectionSelected,
            Action onBackPressed, int changed) {
        this.editor = editor;
        this.selection = selection;
        this.includedFilters = includedFilters;
        this.excludedFilters = excludedFilters;
        this.searchText = searchText;
        this.onSearchTextChanged = onSearchTextChanged;
        this.onSearchSelected = onSearchSelected;
        this.onSectionSelected = onSectionSelected;
        this.onBackPressed = onBackPressed;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // ORing in the lowest bit marks the rerun as forced. updateChangedFlags then adjusts the
        // stored per-argument bits for a restart.
        editor.FilterModeSheet(selection, includedFilters, excludedFilters, searchText, onSearchTextChanged, onSearchSelected,
                onSectionSelected, onBackPressed, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
