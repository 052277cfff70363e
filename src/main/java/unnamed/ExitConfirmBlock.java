/*
 * Restart block of CustomFeedEditor.ExitConfirmDialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns the exit confirmation dialog with the arguments it was first composed with when Compose
 * restarts that scope.
 */
public final class ExitConfirmBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final boolean newFeed;
    private final Action onKeepEditingPressed;
    private final Action onEditDiscardedPressed;
    /**
     * Change bit mask of the original call, reused on every rerun.
     */
    private final int changed;

    public ExitConfirmBlock(CustomFeedEditor editor, boolean newFeed, Action onKeepEditingPressed, Action onEditDiscardedPressed, int changed) {
        this.editor = editor;
        this.newFeed = newFeed;
        this.onKeepEditingPressed = onKeepEditingPressed;
        this.onEditDiscardedPressed = onEditDiscardedPressed;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The stored mask gets its low bit set, which Compose reads as a forced recomposition,
        // before updateChangedFlags adjusts it; the second argument is unused.
        editor.ExitConfirmDialog(newFeed, onKeepEditingPressed, onEditDiscardedPressed, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
