/*
 * Restart block of SocialCardView's DisplayTypeContent (kind 0) and CommentsContent (kind 1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsBuilder implements Function2 {
    private final SocialCardView view;
    private final Modifier modifier;
    private final CommentListState flipsState;
    private final int totalCommentsCount;
    private final SocialCardState likesState;
    private final Function2 logEvent;
    private final int changed;
    private final byte kind;

    /**
     * Stores the arguments unchanged so each invoke passes the same values back.
     */
    public ItemsBuilder(SocialCardView view, Modifier modifier, CommentListState flipsState, int totalCommentsCount,
            SocialCardState likesState, Function2 logEvent, int changed, byte kind) {
        this.view = view;
        this.modifier = modifier;
        this.flipsState = flipsState;
        this.totalCommentsCount = totalCommentsCount;
        this.likesState = likesState;
        this.logEvent = logEvent;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Re-runs the composable chosen by kind with the arguments captured at construction; the first
     * argument is the Composer, the second is ignored.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        // The saved changed flags get bit 0 forced on and pass through updateChangedFlags, and the
        // result is handed to the composable as its changed argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only kind 0 calls DisplayTypeContent; any other kind, not just 1, calls CommentsContent.
        if (kind == 0) {
            view.DisplayTypeContent(modifier, flipsState, totalCommentsCount, likesState, logEvent, (Composer) composer, flags);
        } else {
            view.CommentsContent(modifier, flipsState, totalCommentsCount, likesState, logEvent, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
