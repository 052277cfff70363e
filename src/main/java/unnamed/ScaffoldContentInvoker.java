/*
 * Restart lambda for a composable. It calls ItemTracker.render again with the captured owner,
 * layout, id, texts, click handler and provider when the composer asks to recompose.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ScaffoldContentInvoker implements Function2 {
    public final InstanceSelectorUiState owner;
    public final en4 layout;

    public final long id;
    public final String title;
    public final String subtitle;
    public final Function1 onClick;
    public final Function0 provider;
    public final short changedFlags;

    public ScaffoldContentInvoker(InstanceSelectorUiState owner, en4 layout, long id, String title, String subtitle, Function1 onClick, Function0 provider, int changedFlags) {
        this.owner = owner;
        this.layout = layout;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.provider = provider;
        // Stored as a short, so only the low 16 bits of the flags are kept.
        this.changedFlags = (short) changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composerInstance = (Composer) composer;
        // Bit 0 is forced on before the flags pass through vu5.G. For example, 0x10 becomes 0x11.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ItemTracker.render(this.owner, this.layout, this.id, this.title, this.subtitle, this.onClick, this.provider, composerInstance, flags);
        return Unit.INSTANCE;
    }

}
