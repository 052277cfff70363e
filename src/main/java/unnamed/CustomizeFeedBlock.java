/*
 * Restart block of CustomFeedEditor.CustomizeFeedSheet.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose calls invoke with a Composer to re-run CustomFeedEditor.CustomizeFeedSheet with the same
 * arguments the sheet was first called with, so every field must hold those original values.
 */
public final class CustomizeFeedBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final String editedTitle;
    private final NavigationEvent customFeedArgs;
    private final List includedSources;
    private final List includedFilters;
    private final ActionHandler3 onTitleTextChanged;
    private final ActionHandler3 onSectionSelected;
    private final Action onSectionsUpdateSelected;
    private final ActionHandler3 onFiltersUpdateSelected;
    private final Action onBackPressed;
    /**
     * This is the caller's bitmask of changed-argument flags, captured once and reused on each
     * re-run.
     */
    private final int changed;

    public CustomizeFeedBlock(CustomFeedEditor editor, String editedTitle, NavigationEvent customFeedArgs, List includedSources,
            List includedFilters, ActionHandler3 onTitleTextChanged, ActionHandler3 onSectionSelected,
            Action onSectionsUpdateSelected, ActionHandler3 onFiltersUpdateSelected, Action onBackPressed, int changed) {
        this.editor = editor;
        this.editedTitle = editedTitle;
        this.customFeedArgs = customFeedArgs;
        this.includedSources = includedSources;
        this.includedFilters = includedFilters;
        this.onTitleTextChanged = onTitleTextChanged;
        this.onSectionSelected = onSectionSelected;
        this.onSectionsUpdateSelected = onSectionsUpdateSelected;
        this.onFiltersUpdateSelected = onFiltersUpdateSelected;
        this.onBackPressed = onBackPressed;
        this.changed = changed;
    }

    /**
     * The Composer comes in as a plain Object and is cast; the second argument is not read.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        // Or-ing in 1 sets the lowest bit, which Compose reads as forcing the call, so the sheet
        // is not skipped; for example, 0b0110 becomes 0b0111 before updateChangedFlags adapts the
        // flags for the restarted call.
        editor.CustomizeFeedSheet(editedTitle, customFeedArgs, includedSources, includedFilters, onTitleTextChanged,
                onSectionSelected, onSectionsUpdateSelected, onFiltersUpdateSelected, onBackPressed, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
