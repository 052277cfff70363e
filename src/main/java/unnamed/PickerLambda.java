/*
 * Restart block of ComposeBridgeContent's pickers: kind 0 MagazinePickerContent, kind 1
 * WebsiteSelectionContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickerLambda implements Function2 {
    private final ComposeBridgeContent content;
    private final Action onClose;
    private final int changed;
    private final byte kind;

    public PickerLambda(ComposeBridgeContent content, Action onClose, int changed, byte kind) {
        this.content = content;
        this.onClose = onClose;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * Compose calls this when the scope recomposes, passing the composer and an int that goes
     * unused; it always returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 1 forces the call, as Compose restart blocks do, so the picker body runs
        // again instead of being skipped.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only kind 0 draws MagazinePickerContent; any other kind draws WebsiteSelectionContent.
        if (kind == 0) {
            content.MagazinePickerContent(onClose, (Composer) composer, flags);
        } else {
            content.WebsiteSelectionContent(onClose, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
