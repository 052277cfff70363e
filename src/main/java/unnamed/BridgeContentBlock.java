/*
 * Restart block of ComposeBridgeContent's argument-less composables: kind 0 ContentPickerContent,
 * kind 1 ScreenContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BridgeContentBlock implements Function2 {
    private final ComposeBridgeContent content;
    private final int changed;
    private final byte kind;

    public BridgeContentBlock(ComposeBridgeContent content, int changed, byte kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Called by Compose with the composer; the second argument is not read.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 is set on the captured flags, marking the call as forced, and the result goes
        // through Compose's updateChangedFlags before the composable reruns.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Any kind other than 0, not only 1, runs ScreenContent.
        if (kind == 0) {
            content.ContentPickerContent((Composer) composer, flags);
        } else {
            content.ScreenContent((Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
