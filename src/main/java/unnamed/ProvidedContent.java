/*
 * Composable body that provides local through ContentLocals.contentLocal and, inside that scope,
 * renders a ProvidedContentBody built from the color, enabled flag, shape and style. When the
 * composer allows, it skips its group instead.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ProvidedContent implements Function2 {
    public final boolean enabled;
    public final LocalValue local;
    public final long colorValue;
    public final Modifier shape;
    public final ContentStyle style;

    public ProvidedContent(LocalValue local, long colorValue, boolean enabled, Modifier shape, ContentStyle style) {
        this.local = local;
        this.colorValue = colorValue;
        this.enabled = enabled;
        this.shape = shape;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composer, Object changedState) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) changedState;
        // A value of 2 in the low two bits of changed marks the call as skippable, and bit 0 is
        // the force flag. For example, changed 2 gives shouldRun false and forceFlag 0, and
        // changed 3 gives true and 1.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        Composer composer3 = (Composer) composer2;
        if (composer3.shouldExecute(shouldRun, forceFlag)) {
            LocalProvider.provide(
                    ContentLocals.contentLocal.provides(local),
                    ComposableLambdaKt.rememberComposableLambda(1260045569, true, new ProvidedContentBody(colorValue, enabled, shape, style), composer3, 54),
                    composer3,
                    56);
        } else {
            composer3.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
