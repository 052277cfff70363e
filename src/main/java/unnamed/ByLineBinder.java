/*
 * List item of the magazine editor (kind 3): the by-line, the owner's name under the avatar, in
 * secondary caption text padded like the avatar row.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import flipboard.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ByLineBinder implements Function3<Object, Composer, Integer, Unit> {
    public final String byLine;
    public final byte kind;

    public ByLineBinder(String byLine, byte kind) {
        this.byLine = byLine;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object itemScope, Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (byLine != null) {
                TextComposable.text(byLine, PaddingModifiers.paddingSymmetric(Modifier.Companion, 16.0F, 4.0F), ResourceColors.colorResource(composer, R.color.text_secondary), 0L, null, 0L, null, 0L, 0, false, 0, 0, SecondaryTextStyles.CAPTION, composer, 0, 0, 65530);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
