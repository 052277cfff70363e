/*
 * Restart block of ComposeBridgeContent.ComposeBridgeBody.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBodyLambda implements Function2 {
    private final ComposeBridgeContent content;
    private final boolean active;
    private final boolean previewShown;
    private final boolean captionShown;
    private final Action onClose;
    /**
     * Change flags from the original call, kept so every restart passes the same flags on to the
     * body.
     */
    private final int changed;

    public ComposeBodyLambda(ComposeBridgeContent content, boolean active, boolean previewShown, boolean captionShown,
            Action onClose, int changed) {
        this.content = content;
        this.active = active;
        this.previewShown = previewShown;
        this.captionShown = captionShown;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 is always set before the flags go through updateChangedFlags, so a stored value of
        // 0 is passed as 1. The second argument of invoke is never read.
        content.ComposeBridgeBody(active, previewShown, captionShown, onClose, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        // The body returns nothing, so Unit.INSTANCE stands as the Function2 result.
        return Unit.INSTANCE;
    }
}
