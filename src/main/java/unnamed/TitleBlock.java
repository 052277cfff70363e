/*
 * Re-runs CustomFeedEditor.TitleText with the captured title when Compose restarts that
 * composable, using the Composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of CustomFeedEditor.TitleText (kind 13). */
public final class TitleBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final String title;
    private final int changed;
    private final byte kind;

    public TitleBlock(CustomFeedEditor editor, String title, int changed, byte kind) {
        this.editor = editor;
        this.title = title;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Bit 0 is set in the changed mask before it is passed on. The second invoke argument is
        // not read.
        editor.TitleText(title, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
