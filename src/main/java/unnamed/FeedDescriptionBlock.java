/*
 * Restart block of CustomFeedEditor.FeedDescription (kind 0) and SourcesDescription (kind 1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedDescriptionBlock implements Function2 {
    private final CustomFeedEditor editor;
    /**
     * These arguments are captured from the original call and passed back unchanged on every
     * restart.
     */
    private final Modifier modifier;
    private final boolean enabled;
    private final List items;
    private final int changed;
    private final byte kind;

    public FeedDescriptionBlock(CustomFeedEditor editor, Modifier modifier, boolean enabled, List items, int changed, byte kind) {
        this.editor = editor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.items = items;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 0 marks the call as forced, so the restarted composable recomposes even if
        // its inputs look unchanged. updateChangedFlags then adjusts the saved change bits for the
        // restart.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Kind 0 replays FeedDescription; any other kind, not only 1, replays SourcesDescription
        // with the same captured arguments.
        if (kind == 0) {
            editor.FeedDescription(modifier, enabled, items, (Composer) composer, flags);
        } else {
            editor.SourcesDescription(modifier, enabled, items, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
