/*
 * Packs a call target, an argument and change flags into one two-argument function object whose
 * kind byte picks which of six calls invoke makes (kinds 5 and 6, library calls that nothing in the
 * app builds, stand in DispatchingLambda2LibraryKinds). Only the first invoke argument is used,
 * always cast to Composer. The second is ignored, and the result is always Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import java.util.List;

public final class DispatchingLambda2 implements Function2 {

    private final byte kind;
    private final Object target;
    private final Object argument;
    private final int flags;

    public DispatchingLambda2(byte kind, int flags, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    // Each kind forwards to a different composable call with updated change flags.
    @Override
    public final Object invoke(Object a, Object b) {
        byte k = this.kind;
        Object t = this.target;
        Object arg = this.argument;
        int f = this.flags;
        Unit u = Unit.INSTANCE;

        switch (k) {
            case 0:
                // Apart from kind 2, each case sets bit 0 of f before passing it through updateChangedFlags,
                // and casts target and argument to the types that call expects.
                AnnotatedStringResolveInlineContentKt.InlineChildren((AnnotatedString)t, (List)arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f | 1));
                break;
            case 1:
                ((SocialCardView)t).handleCardState((SocialCardState)arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f | 1));
                break;
            case 2:
                ((ComposableLambda)t).invoke(arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f) | 1);
                break;
            case 3:
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue[])t, (Function2)arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f | 1));
                break;
            case 4:
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue)t, (Function2)arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f | 1));
                break;
            // Every kind from 5 up, and any negative byte, lands here and treats target as a Transition.
            default:
                ((Transition)t).animateTo$animation_core_release(arg, (Composer) a, RecomposeScopeImplKt.updateChangedFlags(f | 1));
        }
        return u;
    }
}
