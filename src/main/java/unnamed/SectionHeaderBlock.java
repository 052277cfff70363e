/*
 * Restart block of CustomFeedEditor.SectionHeader; the defaults mask is passed on unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each call repeats the SectionHeader call on the given composer with the arguments captured at
 * construction, so only the composer changes between calls.
 */
public final class SectionHeaderBlock implements Function2 {
    private final CustomFeedEditor editor;
    private final String title;
    private final boolean loading;
    private final String buttonText;
    private final boolean enabled;
    private final boolean showClose;
    private final Action onBackPressed;
    private final Action onButtonPressed;
    /**
     * The caller's changed-flag bits for the header's arguments; they are adjusted before each
     * repeated call rather than passed on as they are.
     */
    private final int changed;
    private final int defaults;

    public SectionHeaderBlock(CustomFeedEditor editor, String title, boolean loading, String buttonText, boolean enabled,
            boolean showClose, Action onBackPressed, Action onButtonPressed, int changed, int defaults) {
        this.editor = editor;
        this.title = title;
        this.loading = loading;
        this.buttonText = buttonText;
        this.enabled = enabled;
        this.showClose = showClose;
        this.onBackPressed = onBackPressed;
        this.onButtonPressed = onButtonPressed;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Setting bit 0 of changed makes Compose run the call even when no argument changed, and
        // updateChangedFlags adapts the other bits for a call made from a restart.
        editor.SectionHeader(title, loading, buttonText, enabled, showClose, onBackPressed, onButtonPressed, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        // Function2 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
