/*
 * Recomposition callback that invokes a composable again with its PlaybackOwner and content
 * lambda. Kind 0 goes through CoroutineUtils.updateComposable, and any other kind through
 * AppPrefsHub.invokeComposable. The Integer second argument is only null-checked.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    public final byte kind;
    public final PlaybackOwner owner;
    public final ComposableLambda2 content;
    public final int changed;

    public ComposableAction(PlaybackOwner playbackOwner, ComposableLambda2 composableLambda2, int i, byte b) {
        this.kind = b;
        this.owner = playbackOwner;
        this.content = composableLambda2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte i = this.kind;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // changed | 1 sets the lowest bit before updateChangedFlags. For example, changed
                // 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CoroutineUtils.updateComposable(this.owner, this.content, composer, iUpdateChangedFlags);
                return unit;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppPrefsHub.invokeComposable(this.owner, this.content, composer, iUpdateChangedFlags2);
                return unit;
        }
    }
}
