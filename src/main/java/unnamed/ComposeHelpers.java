/*
 * Helpers for the nodes that composable bodies emit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Applies setter to the current node when value differs from the one applied last. */
    public static void set(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The node's pending reconciliation; the app's nodes need no extra step. */
    public static void reconcile(Composer composer) {
    }

    /** Resolves composed modifiers in modifier against the composer's locals. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Object getExtra(LoadRequest request, Object key) {
        return request.getExtras().get(key);
    }
}
