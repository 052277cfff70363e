/*
 * Calls Descriptor.render again with the eleven captured arguments each time it is invoked with a
 * composer, then returns q7a.a. The captured changed and default flags first go through
 * ErrorReporter2.mergeFlags, with the low bit of the changed flags forced on.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposeLambdaWrapper implements d24 {
    public final ActionHandler3 actionHandler;
    public final ActionCallback actionCallback;
    public final ColorSpec colors;
    public final int defaults;
    public final Modifier layoutMode;
    public final ItemModel model;
    public final StyleSpec style;
    public final AlignmentSpec alignment;
    public final PaddingSpec padding;
    public final int changed;
    public final boolean enabled;

    public ComposeLambdaWrapper(int changed, int defaults, AlignmentSpec alignment, PaddingSpec padding, ColorSpec colors, ActionCallback actionCallback, ActionHandler3 actionHandler, ItemModel model, Modifier layoutMode, StyleSpec style, boolean enabled) {
        this.layoutMode = layoutMode;
        this.model = model;
        this.style = style;
        this.actionCallback = actionCallback;
        this.enabled = enabled;
        this.alignment = alignment;
        this.colors = colors;
        this.padding = padding;
        this.actionHandler = actionHandler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedArg).getClass();
        // Bit 0 is set before merging, so render always gets the changed flags with that bit on;
        // for example, 4 becomes 5 before mergeFlags.
        int updatedChanged = ErrorReporter2.mergeFlags(this.changed | 1);
        int updatedDefaults = ErrorReporter2.mergeFlags(this.defaults);
        Descriptor.render(updatedChanged, updatedDefaults, this.alignment, this.padding, this.colors, composer2, this.actionCallback, this.actionHandler, this.model, this.layoutMode, this.style, this.enabled);
        return Unit.INSTANCE;
    }
}
