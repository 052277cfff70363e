/*
 * Restart block of CustomFeedEditor's argument-less composables: kind 0 ShowFeedSummary, kind 1
 * SourceTypeFilters, kind 2 TopicMagazineProfileFilters.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedEditorBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final int changed;
    private final byte kind;

    public FeedEditorBlock(CustomFeedEditor editor, int changed, byte kind) {
        this.editor = editor;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * The recompose scope calls this with the composer to use; the second argument carries nothing
     * this block needs and is ignored.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        Composer c = (Composer) composer;
        // OR-ing in bit 0 forces the restarted composable to recompose instead of skipping;
        // updateChangedFlags normalizes the other stored change bits.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Kinds 0 and 1 pick their own composables; every other byte, including 2, falls to
        // TopicMagazineProfileFilters.
        switch (kind) {
            case 0:
                editor.ShowFeedSummary(c, flags);
                break;
            case 1:
                editor.SourceTypeFilters(c, flags);
                break;
            default:
                editor.TopicMagazineProfileFilters(c, flags);
        }
        return Unit.INSTANCE;
    }
}
