/*
 * Restart block of SocialCardView.Content(logEvent) (kind 8; handleCardState's restart is
 * DispatchingLambda2 kind 1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    private final int changed;
    private final SocialCardView view;
    private final Object arg;

    public RenderLambda(byte kind, int changed, SocialCardView view, Object arg) {
        this.changed = changed;
        this.view = view;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 of the saved changed flags is set before updateChangedFlags, which is the Compose
        // convention that makes the restarted call recompose instead of skipping.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // arg is the same logEvent function Content got first, so the re-run draws with an
        // unchanged argument.
        view.Content((Function2) arg, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
