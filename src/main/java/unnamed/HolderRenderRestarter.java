/*
 * Restart block of ComposeBridgeHolder's render methods: re-runs the one chosen by kind with the
 * caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for one of the holder's render methods: Compose calls it with a composer to run
 * that render again, and the second argument is ignored.
 */
public final class HolderRenderRestarter implements Function2 {
    private final ComposeBridgeHolder holder;
    private final int changed;
    private final byte kind;

    public HolderRenderRestarter(ComposeBridgeHolder holder, int changed, byte kind) {
        this.holder = holder;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        Composer c = (Composer) composer;
        // Setting the low bit of the caller's flags before updating them tells Compose to force
        // the restarted call to run rather than skip it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Kind 0 renders the top bar, 1 the content and 2 the title field; any other value renders
        // the privacy toggle.
        switch (kind) {
            case 0:
                holder.renderTopBar(c, flags);
                break;
            case 1:
                holder.renderContent(c, flags);
                break;
            case 2:
                holder.renderTitleField(c, flags);
                break;
            default:
                holder.renderPrivacyToggle(c, flags);
        }
        // Function2 must return an object, so the Unit singleton stands in for no result.
        return Unit.INSTANCE;
    }
}
