/*
 * Captures the arguments of one ErrorReporter2.renderContent call and replays them whenever invoke
 * runs with a composer. enabled is stored from an int, with any nonzero value meaning true, and is
 * passed back as 1 or 0. The changed argument is ignored; changedFlags with bit 0 set is passed
 * through mergeChangedFlags instead. invoke always returns UnitResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final Object value;
    public final String key;
    public final Modifier modifier;
    public final ActionHandler3 style;
    public final ScaleMode parameters;
    public final float size;
    public final boolean enabled;
    public final int changedFlags;

    public ComposableLambdaInvoker(Object value, String key, Modifier modifier, ActionHandler3 style, ScaleMode parameters, float size, int enabled, int changedFlags) {
        this.value = value;
        this.key = key;
        this.modifier = modifier;
        this.style = style;
        this.parameters = parameters;
        this.size = size;
        this.enabled = enabled != 0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ErrorReporter2.renderContent(value, key, this.modifier, style, parameters, size, enabled ? 1 : 0, composer, flags);
        return Unit.INSTANCE;
    }
}
