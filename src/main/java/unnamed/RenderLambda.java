/*
 * Restart block of SocialCardView's composables that take one argument: kind 1 re-runs
 * handleCardState(arg), kind 8 re-runs Content(arg).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    private final byte kind;
    private final int changed;
    private final SocialCardView view;
    private final Object arg;

    public RenderLambda(byte kind, int changed, SocialCardView view, Object arg) {
        this.kind = kind;
        this.changed = changed;
        this.view = view;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (kind == 1) {
            view.handleCardState((SocialCardState) arg, (Composer) composer, flags);
        } else {
            view.Content((Function2) arg, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
