/*
 * Wraps the editor's SortOptionRow call in the two lambda shapes Compose invokes. The two-argument
 * form is a restart callback that redraws the row with the captured change flags. The
 * three-argument form is a lazy-list item that draws the row unless the composer allows skipping.
 * Both pass the same captured sort and onSortChanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * CustomFeedEditor's sort row: kind 5 is the restart block of SortOptionRow, kind 0 the sort item at the top of the
 * filters list (a lazy item: scope, composer, changed).
 */
public final class SortOptionBlock implements Function2, Function3 {
    private final CustomFeedEditor editor;
    private final int changed;
    private final SortOption sort;
    private final ActionHandler3 onSortChanged;
    private final byte kind;

    public SortOptionBlock(CustomFeedEditor editor, int changed, SortOption sort, ActionHandler3 onSortChanged, byte kind) {
        this.editor = editor;
        this.changed = changed;
        this.sort = sort;
        this.onSortChanged = onSortChanged;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 0 of the captured flags forces the call, so a restart reruns the row even
        // when its arguments are unchanged.
        editor.SortOptionRow(sort, onSortChanged, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changedArg) {
        Composer c = (Composer) composer;
        // Worked example: with changedArg 16, the test gives false and bit 0 is 0, so the composer
        // may skip. With 0 or 17, the row runs.
        if (c.shouldExecute(((Integer) changedArg & 17) != 16, (Integer) changedArg & 1)) {
            editor.SortOptionRow(sort, onSortChanged, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
